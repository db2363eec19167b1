/*
 * Shows a dialog with three password fields and passes the current and new password to the hosting
 * activity through UserInfoView, but only when the entries pass validation. onCreateDialog
 * inflates the layout and builds the dialog with a positive button that has no listener. Once the
 * dialog is shown, it attaches its own click handling to that button, so a failed check leaves the
 * dialog open. checkPassword applies the rules in a fixed order and shows a toast for the first
 * one that fails, and isPassword supplies the format rule.
 */
package com.norlebex.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.norlebex.mvp.view.UserInfoView;
import com.norlebex.thermostat.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePasswordFragment extends DialogFragment {

    private View view;
    private EditText etCurrentPassword;
    private EditText etNewPassword;
    private EditText etConfirmNewPassword;
    private AlertDialog dialog;
    private UserInfoView userInfoView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.fragment_change_password, null);

        etCurrentPassword = (EditText) view.findViewById(R.id.etCurrentPassword);
        etNewPassword = (EditText) view.findViewById(R.id.etNewPassword);
        etConfirmNewPassword = (EditText) view.findViewById(R.id.etConfirmNewPassword);

        // The positive button gets a null listener here because a plain dialog button closes the
        // dialog on every click; the validating handler is attached in onShow instead.
        dialog = new AlertDialog.Builder(getActivity(),R.style.mAlertDialog)
                .setView(view)
                .setPositiveButton(R.string.public_confirm, null)
                .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();

        //对话框显示后，重新设置确定按钮的点击事件
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dlg) {
                // The button is looked up inside the show listener because the dialog's buttons
                // exist only after it has been shown.
                Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Only a passing check sends the change and closes the dialog; on failure
                        // the dialog stays open and the user sees the toast from checkPassword.
                        if (checkPassword()) {
                            userInfoView.changePassword(etCurrentPassword.getText().toString(), etNewPassword.getText().toString());
                            dialog.cancel();
                        }
                    }
                });
            }
        });

        // The cast requires the hosting activity to implement UserInfoView, or a
        // ClassCastException is thrown here; it runs before the dialog is returned, so it is set
        // before any confirm click can use it.
        userInfoView = (UserInfoView) getActivity();

        return dialog;
    }

    /**
     * 密码验证
     */
    private boolean checkPassword() {

        // The order of checks decides which message appears, e.g. a new password "abc" confirmed
        // as "abd" reports the mismatch, not the format error.
        if (TextUtils.isEmpty(etCurrentPassword.getText()) || TextUtils.isEmpty(etNewPassword.getText()) || TextUtils.isEmpty(etConfirmNewPassword.getText())) {
            Toast.makeText(getActivity(), R.string.password_cannot_be_blank, Toast.LENGTH_SHORT).show();
            return false;
        } else if (!etNewPassword.getText().toString().equals(etConfirmNewPassword.getText().toString())) {
            Toast.makeText(getActivity(), R.string.password_does_not_match, Toast.LENGTH_SHORT).show();
            return false;
        } else if (!isPassword(etNewPassword.getText().toString())) {
            Toast.makeText(getActivity(), R.string.password_illegal, Toast.LENGTH_SHORT).show();
            return false;
        } else if (etNewPassword.getText().toString().equals(etCurrentPassword.getText().toString())) {
            Toast.makeText(getActivity(), R.string.password_new_same_as_old, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The anchors make find() match the whole string, so only 6 to 40 ASCII letters or digits are
     * accepted, e.g. "abc123" passes while "abc12" (five characters) and "abc 123" (space) fail.
     */
    private boolean isPassword(String pw) {

        String regular = "^[a-zA-Z0-9]{6,40}$";
        Pattern p = Pattern.compile(regular);
        Matcher m = p.matcher(pw);

        return m.find();
    }
}
