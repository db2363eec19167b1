/*
 * Shows a modal dialog for picking days of the week and reports the choice through ApplyListener.
 * ButterKnife.bind fills the package-private view fields and routes row and button clicks into
 * onclick. onclick toggles the matching checkbox and keeps the All box in step. On confirm it
 * hands the seven states to the listener and then closes the dialog.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.norlebex.thermostat.R;

/**
 * 应用到对话框
 */

public class ApplyToDialog {

    private LayoutInflater inflate;
    ImageView ivApplyCancel;
    ImageView ivApplyConfirm;
    CheckBox cbSunday;
    CheckBox cbMonday;
    CheckBox cbTuesday;
    CheckBox cbWednesday;
    CheckBox cbThursday;
    CheckBox cbFriday;
    CheckBox cbSaturday;
    CheckBox cbAll;
    RelativeLayout rlSun;
    RelativeLayout rlMon;
    RelativeLayout rlTues;
    RelativeLayout rlWed;
    RelativeLayout rlThur;
    RelativeLayout rlFri;
    RelativeLayout rlSat;
    RelativeLayout rlAll;
    private AlertDialog dialog;
    private ApplyListener applyListener;


    public ApplyToDialog(Context context) {
        inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.dialog_apply, null);
        // Must run before the dialog is used, since onclick reads every checkbox field that this
        // binding assigns.
        ButterKnife.bind(this,view);
        dialog = new AlertDialog.Builder(context).setView(view).create();
        // Taps outside the dialog are ignored, though the back key can still cancel it because
        // setCancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * With the isShowing guards, show and dismiss can be called more than once with no further
     * effect.
     */
    public void show(){
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss(){
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    void onclick(View view){
        switch (view.getId()) {
            case R.id.ivConfirm:
                // Index 0 is Sunday through index 6 Saturday, and the listener receives the states
                // in this order.
                boolean[] days = new boolean[]{
                        cbSunday.isChecked(),
                        cbMonday.isChecked(),
                        cbTuesday.isChecked(),
                        cbWednesday.isChecked(),
                        cbThursday.isChecked(),
                        cbFriday.isChecked(),
                        cbSaturday.isChecked()
                };
                if (applyListener != null) {
                    applyListener.onDaysSelect(days);
                }
                // The listener runs before the dialog closes; with no listener set, confirm still
                // closes the dialog but reports nothing.
                dialog.dismiss();
                break;
            case R.id.ivCancel:
                dialog.dismiss();
                break;
            case R.id.rlAll:
                // All flips first and every day box copies its new state, so tapping All when it
                // is unchecked ticks all seven days and tapping again clears them.
                cbAll.toggle();
                cbSunday.setChecked(cbAll.isChecked());
                cbMonday.setChecked(cbAll.isChecked());
                cbTuesday.setChecked(cbAll.isChecked());
                cbWednesday.setChecked(cbAll.isChecked());
                cbThursday.setChecked(cbAll.isChecked());
                cbFriday.setChecked(cbAll.isChecked());
                cbSaturday.setChecked(cbAll.isChecked());
                cbAll.setChecked(cbAll.isChecked());
                break;
            case R.id.rlFri:
                cbFriday.toggle();
                break;
            case R.id.rlMon:
                cbMonday.toggle();
                break;
            case R.id.rlSat:
                cbSaturday.toggle();
                break;
            case R.id.rlSun:
                cbSunday.toggle();
                break;
            case R.id.rlThur:
                cbThursday.toggle();
                break;
            case R.id.rlTues:
                cbTuesday.toggle();
                break;
            case R.id.rlWed:
                cbWednesday.toggle();
                break;
            default:
                break;
        }
        // Runs after every click, so clearing a single day, such as Monday while All is ticked,
        // unchecks All. The reverse never happens here: ticking all seven days one by one leaves
        // All unticked.
        if (!IsAllChecked() && cbAll.isChecked()) {
            cbAll.setChecked(false);
        }
    }

    private boolean IsAllChecked() {
        return cbSunday.isChecked() && cbMonday.isChecked() && cbTuesday.isChecked() && cbWednesday.isChecked() &&
                cbThursday.isChecked() && cbFriday.isChecked() && cbSaturday.isChecked();
    }

    public interface ApplyListener {
        void onDaysSelect(boolean[] selected);
    }

    public ApplyListener getApplyListener() {
        return applyListener;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public ApplyToDialog setApplyListener(ApplyListener applyListener) {
        this.applyListener = applyListener;
        return this;
    }
}
