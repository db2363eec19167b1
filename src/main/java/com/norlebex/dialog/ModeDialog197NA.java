/*
 * Offers a shorter mode list with no party entry and sends the chosen mode through the presenter
 * without checking the boiler mode. onClick maps the tapped index to a mode number and calls
 * RoomUIPresenter.setMode with ParamsMapUtils.setModeParams. For away it sends an extra holiday
 * end time request, then it notifies the listener. ModeChangeListener is declared here and is also
 * used by ModeDialog.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.mvp.presenter.RoomUIPresenter;
import com.norlebex.thermostat.R;

import java.util.Map;

public class ModeDialog197NA implements DialogInterface.OnClickListener {

    private Context mContext;

    private int BoilerType=0;
    private AlertDialog dialog;
    private RoomDataBean dataBean;
    private RoomUIPresenter mPresenter;

    private ModeChangeListener modeChangeListener;
    String[] names;
    private String outMode;//away_mode
    private String switchMode;//off
    private String manualMode;//manual
    private String programMode;//program
    private String dhwMode;//dhw
    private String fanOnlyOnMode;//fanOnly

    public ModeDialog197NA(Context mContext,int boilerType, RoomDataBean dataBean, RoomUIPresenter presenter) {
        this.outMode=mContext.getString(R.string.room_away_mode);
        this.switchMode=mContext.getString(R.string.room_off_mode);
        this.manualMode=mContext.getString(R.string.room_manual_mode);
        this.programMode=mContext.getString(R.string.room_program_mode);
        this.dhwMode=mContext.getString(R.string.room_dhw_mode);
        this.fanOnlyOnMode=mContext.getString(R.string.room_fan_only_on_mode);
        this.BoilerType=boilerType==0?0:1;
        this.dataBean=dataBean;
        this.mContext=mContext;
        this.mPresenter=presenter;
        if (boilerType==1) {
            // The hot-water entry is added only when boilerType is exactly 1, as the sixth item at
            // index 5.
            names = new String[]{programMode, manualMode, outMode, switchMode, fanOnlyOnMode, dhwMode};
        }else{
            names = new String[]{programMode, manualMode, outMode, switchMode, fanOnlyOnMode};
        }

        dialog = new AlertDialog.Builder(mContext)
                .setItems(names,this)
                .create();
    }

    public void show(){
        if (!dialog.isShowing()){
            dialog.show();
        }
    }

    public void dismiss(){
        if (dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without room data no request is sent and the listener is not called.
        if (dataBean == null){
            return;
        }
        String boilerMode = dataBean.getBoilerMode();
        int nextMode=-1;

        // Indexes 0 to 2 map straight to modes 0 to 2, and after that the numbers skip. Index 3
        // (off) sends 4, index 4 (fan only) sends 6 and index 5 (hot water) sends 5, the same
        // numbers ModeDialog uses for these entries.
        switch (which){
            case 0:
                nextMode=0;
                break;
            case 1:
                nextMode=1;
                break;
            case 2:
                 nextMode=2;
                break;
            case 3:
                nextMode=4;
                break;
            case 4:
                nextMode=6;
                break;
            case 5:
                nextMode=5;
                break;
            default:
                break;
        }
        if (nextMode==-1){
            return;
        }

        Map<String, String> modeParams = ParamsMapUtils.setModeParams(nextMode);
        mPresenter.setMode(modeParams);

        // away mode also resets the holiday end time
        if (2==nextMode){
            Map<String, String> baseParams = ParamsMapUtils.getBaseParams();
            // The holiday end time goes out as the fixed value 10000000 under time_stamp, added to
            // the base parameters.
            baseParams.put("time_stamp", String.valueOf(10000000));
            mPresenter.setHolidayEndTime(baseParams);
        }
        // A listener set through setModeChangeListener gets the mode number, for example 4 after
        // tapping off.
        if (null!=modeChangeListener)
            modeChangeListener.onModeChange(nextMode);
    }

    public ModeDialog197NA setModeChangeListener(ModeChangeListener modeChangeListener){
        this.modeChangeListener = modeChangeListener;
        return this;
    }

    public ModeChangeListener getModeChangeListener(){
        return this.modeChangeListener;
    }
    /**
     * Callback for the mode number a dialog has just requested; both mode dialogs accept it.
     */
    public interface ModeChangeListener{
        void onModeChange(int mode);
    }

}
