/*
 * Shows an alert dialog for renaming a room, prefilled with the current name and a mark text shown
 * in a TextView. Save reads the typed name, builds request parameters with
 * ParamsMapUtils.getCurrentTherId(), and passes them to the presenter's changeRoomName. Both
 * buttons then hide the soft keyboard and close the dialog.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.mvp.presenter.RoomUIPresenter;
import com.norlebex.thermostat.R;

/**
 *@Description: 弹框编辑房间名称
 */
public class RoomNameDialog implements DialogInterface.OnClickListener{
    private Context mContext;
    private LayoutInflater inflate;
    private AlertDialog dialog;
    /**
     * Receives the rename request; it must be non-null whenever Save can be pressed.
     */
    private RoomUIPresenter mPresenter;

    @BindView(R.id.tvEngineMark)
    TextView tvEngineMark;
    @BindView(R.id.etRoomName)
    EditText etRoomName;

    public RoomNameDialog(Context context, String roomName, String mark, RoomUIPresenter presenter){
        mContext = context;
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.dialog_edit_room, null);
        mPresenter = presenter;
        ButterKnife.bind(this, view);
        dialog = new AlertDialog.Builder(context).setView(view).setTitle(context.getString(R.string.room_room_info))
                .setNegativeButton(R.string.public_cancel, this).setPositiveButton(R.string.public_save, this).create();
        etRoomName.setText(roomName);
        tvEngineMark.setText(mark);
    }

    public void show() {
        if(!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(DialogInterface.BUTTON_POSITIVE == which){
            // The name is sent as typed, with no trimming or empty check, so an empty field asks
            // for an empty name.
            String name = etRoomName.getText().toString();
            mPresenter.changeRoomName(ParamsMapUtils.setRoomNameParams(ParamsMapUtils.getCurrentTherId(), name));
        }
        // Runs for both buttons so the keyboard does not stay up after the dialog closes.
        hideSoftInput(etRoomName);
        dialog.dismiss();
    }

    /**
     * Uses the given view's window token; flag 0 asks for no special hide behaviour.
     */
    protected void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
