/*
 * Lists the room operating modes as dialog items and turns a tap into a mode request sent through
 * the presenter. The constructor builds the item list from string resources and adds a hot-water
 * entry when boilerType is 1. onClick maps the tapped index to a mode number and, for the entries
 * that need it, checks the room data's boiler mode. A valid choice sends
 * ParamsMapUtils.setModeParams through RoomUIPresenter.setMode and then notifies the optional
 * listener, whose interface is declared in ModeDialog197NA.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.mvp.presenter.RoomUIPresenter;
import com.norlebex.thermostat.R;

import java.util.Map;

public class ModeDialog implements DialogInterface.OnClickListener {

    private Context mContext;

    /**
     * Holds 0 when the constructor got 0 and 1 otherwise; onClick uses it to choose between the
     * seven-entry and six-entry mappings.
     */
    private int BoilerType=0;
    private AlertDialog dialog;
    private RoomDataBean dataBean;
    private RoomUIPresenter mPresenter;

    private ModeDialog197NA.ModeChangeListener modeChangeListener;
    String[] names;
    private String outMode;//away_mode
    private String partyMode;// party
    private String switchMode;//off
    private String manualMode;//manual
    private String programMode;//program
    private String dhwMode;//dhw
    private String fanOnlyOnMode;//fanOnly

    public ModeDialog(Context mContext,int boilerType, RoomDataBean dataBean, RoomUIPresenter presenter) {
        this.outMode=mContext.getString(R.string.room_away_mode);
        this.partyMode=mContext.getString(R.string.room_party_mode);
        this.switchMode=mContext.getString(R.string.room_off_mode);
        this.manualMode=mContext.getString(R.string.room_manual_mode);
        this.programMode=mContext.getString(R.string.room_program_mode);
        this.dhwMode=mContext.getString(R.string.room_dhw_mode);
        this.programMode=mContext.getString(R.string.room_program_mode);
        this.fanOnlyOnMode=mContext.getString(R.string.room_fan_only_on_mode);

        // Any nonzero type becomes 1 here, but the extra entry below needs boilerType to be
        // exactly 1. With boilerType 2 the list has six items, so index 6 never arrives.
        this.BoilerType=boilerType==0?0:1;
        this.dataBean=dataBean;
        this.mContext=mContext;
        this.mPresenter=presenter;
        if (boilerType==1){//boiler type=1 的时候有option6
            // The item order sets the index-to-mode mapping in onClick, so any reordering here
            // must be matched in the switch cases.
            names = new String[]{programMode, manualMode, outMode, partyMode, switchMode, fanOnlyOnMode, dhwMode};
        }else{
            names = new String[]{programMode, manualMode, outMode, partyMode, switchMode, fanOnlyOnMode};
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
        //判断boiler是否开启
        String boilerMode = dataBean.getBoilerMode();
        // Stays -1 when the choice is refused or the index is unknown, and then onClick returns
        // before any request is sent.
        int nextMode=-1;
        if (BoilerType==1){
            switch (which) {
                case 0:
                    // Program, manual, away and party are accepted only when the boiler mode is
                    // "0". Otherwise a toast asks the user to enable heating on the boiler page
                    // and nothing is sent.
                    if (boilerMode.equals("0")) {
                        nextMode = 0;
                    } else {
                        Toast.makeText(mContext, R.string.room_enter_boiler_page_to_enable_heating, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    if (boilerMode.equals("0")) {
                        nextMode = 1;
                    } else {
                        Toast.makeText(mContext, R.string.room_enter_boiler_page_to_enable_heating, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    if (boilerMode.equals("0")) {
                        nextMode = 2;
                    } else {
                        Toast.makeText(mContext, R.string.room_enter_boiler_page_to_enable_heating, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    if (boilerMode.equals("0")) {
                        nextMode = 3;
                    } else {
                        Toast.makeText(mContext, R.string.room_enter_boiler_page_to_enable_heating, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Off is accepted whatever the boiler mode is.
                case 4:
                    nextMode = 4;
                    break;
                // Here the list index and the mode number differ: index 5 sends mode 6.
                case 5://fanOnlyOn
                    nextMode = 6;
                    break;
                case 6:
                    // The hot-water entry is refused only when the boiler mode is "2"; any other
                    // value, for example "0" or "1", sends mode 5.
                    if (boilerMode.equals("2")) {
                        nextMode = -1;
                        Toast.makeText(mContext,R.string.room_enter_boiler_page_to_enable_dhw,Toast.LENGTH_SHORT).show();
                    } else {
                        nextMode = 5;
                    }
                    break;
                default:
                    break;
            }
        }else{
            // Same mapping without the hot-water entry, since this list has only six items.
            switch (which){
                case 0:
                    if (boilerMode.equals("0")) {
                        nextMode = 0;
                    } else {
                        Toast.makeText(mContext,R.string.room_enter_boiler_page_to_enable_heating,Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    if (boilerMode.equals("0")) {
                        nextMode = 1;
                    } else {
                        Toast.makeText(mContext,R.string.room_enter_boiler_page_to_enable_heating, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    if (boilerMode.equals("0")) {
                        nextMode = 2;
                    } else {
                        Toast.makeText(mContext,R.string.room_enter_boiler_page_to_enable_heating,Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3:
                    if (boilerMode.equals("0")) {
                        nextMode = 3;
                    } else {
                        Toast.makeText(mContext,R.string.room_enter_boiler_page_to_enable_heating,Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    nextMode = 4;
                    break;
                case 5:
                    nextMode = 6;
                    break;
                default:
                    break;
            }
        }

        if (nextMode==-1){
            return;
        }

        // The request goes out first, and the listener is called right after setMode returns.
        Map<String, String> modeParams = ParamsMapUtils.setModeParams(nextMode);
        mPresenter.setMode(modeParams);
        if (null!=modeChangeListener)
            modeChangeListener.onModeChange(nextMode);
    }

    /**
     * Returns this so the setter can be chained after the constructor.
     */
    public ModeDialog setModeChangeListener(ModeDialog197NA.ModeChangeListener modeChangeListener){
        this.modeChangeListener = modeChangeListener;
        return this;
    }

    public ModeDialog197NA.ModeChangeListener getModeChangeListener(){
        return this.modeChangeListener;
    }


}
