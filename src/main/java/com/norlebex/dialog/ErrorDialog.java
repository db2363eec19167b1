/*
 * Shows a message in a reusable dialog with one confirm button. showError opens the dialog if it
 * is not showing and then sets the text, so a second call while it is open only replaces the
 * message.
 */
package com.norlebex.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norlebex.thermostat.R;

public class ErrorDialog implements DialogInterface.OnClickListener{
    private AlertDialog dialog;
    private TextView tvRegInfo;
    private LayoutInflater inflate;

    public ErrorDialog(Context mContext) {
        inflate = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflate.inflate(R.layout.dialog_reg_info,null);
        dialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .setNegativeButton(R.string.public_confirm,this)
                .create();
        // The text view is looked up after create(); showError leaves the text unchanged if the
        // layout has no such id.
        tvRegInfo = (TextView) view.findViewById(R.id.tvRegInfo);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void showError(String err){
        if (!dialog.isShowing()){
            dialog.show();
        }
        if (tvRegInfo!=null){
            tvRegInfo.setText(err);
        }
    }
    public void showError(int err){
        if (!dialog.isShowing()){
            dialog.show();
        }
        if (tvRegInfo!=null){
            // This overload goes to TextView.setText(int), so err must be a string resource id,
            // not a number to display.
            tvRegInfo.setText(err);
        }
    }
    public void dismiss(){
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
