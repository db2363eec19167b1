/*
 * Screen for viewing and editing the signed-in account. It shows user, address, boiler and
 * privacy-consent details, and lets the user save edits, change email or password, remove the
 * current device or delete the account. UserInfoUI_ViewBinding fills the view fields and sends
 * clicks to onclick; each action calls a UserInfoPresenter method, and the result comes back
 * through the UserInfoView callbacks below. Actions that show the loading dialog rely on their
 * success or failure callback to hide it, and newInputEmail carries the typed address from the
 * email dialog to onChangeEmailSuccess.
 */
package com.norlebex.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.BoilerModel;
import com.norlebex.beans.UserInfoBean;
import com.norlebex.fragment.ChangePasswordFragment;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.UserInfoPresenter;
import com.norlebex.mvp.view.UserInfoView;

import java.util.Map;

import szacs.com.common.base.BaseView;

public class UserInfoUI extends CommonActivity<CommonLogic, UserInfoPresenter> implements UserInfoView {
    /**
     * These view fields are assigned by UserInfoUI_ViewBinding and are null before binding and
     * after unbind.
     */
    TextView pushMsgPrivacyTv;
    TextView privacyNoticeConsentTv;
    TextView processPersonalTv;
    TextView processArt9Tv;
    TextView tvDevNum;
    TextView tvUN;
    TextView tvName;
    TextView tvEmail;
    TextView tvCountry;
    TextView etAdd;
    TextView etCity;
    TextView etPostcode;
    TextView etPhone;
    TextView etBoilerBrand;
    TextView etBoilerModel;
    TextView etBoilerCode;
    TextView etBoilerSerialNumber;

    private String uid,devNum;
    private String country;
    private boolean pushMsgAllow;
    private boolean monitorAllow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_old;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.menu_user_info;
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Panning keeps a focused field visible above the keyboard without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        devNum = ParamsMapUtils.getCurrentBoxId();
        tvDevNum.setText(devNum);
        // The reply arrives later; on success it comes through onGetUserInfoSuccess, which also
        // hides the loading dialog.
        mPresenter.getUserInfo();
    }

    /**
     * Dispatches by view id for the five views bound in UserInfoUI_ViewBinding; any other id does
     * nothing.
     */
    void onclick(View view){
        switch (view.getId()){
            case R.id.btOK:
                //调用接口，请求服务器更新用户信息
                Map<String,String>map = ParamsMapUtils.getBaseParams();
                map.put("address",etAdd.getText().toString());
                map.put("city",etCity.getText().toString());
                map.put("postcode",etPostcode.getText().toString());
                map.put("phone",etPhone.getText().toString());
                map.put("brand",etBoilerBrand.getText().toString());
                map.put("model",etBoilerModel.getText().toString());
                map.put("code",etBoilerCode.getText().toString());
                map.put("serial_number",etBoilerSerialNumber.getText().toString());
                mPresenter.updateUserInfo(map);
                break;
            case R.id.btRemoveDevice:
                showDeleteDialog();
                break;
            case R.id.tvChangePassword:
                new ChangePasswordFragment().show(getFragmentManager(), "changePasswordFragment");
                break;
            case R.id.llEmail:
                showEditEmailDialog();
                break;
            case R.id.tvRemoveAccount:
                removeAccount();
                break;
        }
    }

    /**
     * Set from the dialog on every confirm press, before validation, and shown by
     * onChangeEmailSuccess, so it holds the last submitted value.
     */
    private String newInputEmail = "";

    private void showEditEmailDialog() {
        final QMUIDialog dialog = new QMUIDialog.CustomDialogBuilder(UserInfoUI.this).setLayout(R.layout.dialog_edit_email).create(R.style.QMUI_Dialog);
        final EditText newEmail = dialog.findViewById(R.id.newEmail);
        newEmail.setFocusable(true);
        newEmail.setFocusableInTouchMode(true);
        newEmail.setImeOptions(EditorInfo.IME_ACTION_GO);
        final EditText confirmEmail = dialog.findViewById(R.id.confirmEmail);
        confirmEmail.setFocusable(true);
        confirmEmail.setFocusableInTouchMode(true);
        confirmEmail.setImeOptions(EditorInfo.IME_ACTION_GO);
        final EditText emailPassword = dialog.findViewById(R.id.emailPassword);
        emailPassword.setFocusable(true);
        emailPassword.setFocusableInTouchMode(true);
        emailPassword.setImeOptions(EditorInfo.IME_ACTION_GO);
        dialog.findViewById(R.id.emailConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newInputEmail = newEmail.getText().toString();
                String confirmInput = confirmEmail.getText().toString();
                String password = emailPassword.getText().toString();
                if (TextUtils.isEmpty(newInputEmail)) {
                    Toast.makeText(UserInfoUI.this, R.string.empty_new_email, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(confirmInput)) {
                    Toast.makeText(UserInfoUI.this, R.string.empty_confirm_email, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!TextUtils.equals(newInputEmail, confirmInput)) {
                    Toast.makeText(UserInfoUI.this, R.string.different_emails, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(UserInfoUI.this, R.string.empty_email_password, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The form closes before the request; the loading dialog shown next is hidden by
                // onChangeEmailSuccess or onChangeEmailFailed.
                dialog.dismiss();
                ShowLoadingDialog("");
                mPresenter.changeEmail(password, newInputEmail);
            }
        });
        dialog.findViewById(R.id.emailCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks for confirmation first; only the confirm action calls the presenter, and the outcome
     * arrives through onRemoveAccountSuccess or onRemoveAccountFailed.
     */
    private void removeAccount() {
        new QMUIDialog.MessageDialogBuilder(UserInfoUI.this)
                .setTitle(getString(R.string.menu_remove_account))
                .setMessage(getString(R.string.room_remove_confirm))
                .addAction(getString(R.string.public_cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(getString(R.string.public_confirm), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        mPresenter.removeAccount();
                        dialog.dismiss();
                    }
                })
                .create(R.style.QMUI_Dialog)
                .show();
    }

    private void showDeleteDialog() {
        new QMUIDialog.MessageDialogBuilder(UserInfoUI.this)
                .setMessage(R.string.userinfo_remove_device_confirm)
                .addAction(R.string.public_cancel, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(R.string.public_confirm, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // The confirm path shows the loading dialog and sends the base parameters;
                        // on success onRemoveDevSuccess restarts the app.
                        ShowLoadingDialog("");
                        mPresenter.removeDev(ParamsMapUtils.getBaseParams());
                    }
                }).create().show();
    }


    @Override
    public void showErrorWithStatus(String msg) {
        // Once the activity is finishing, the error is dropped and its views and dialog are left
        // alone.
        if (isFinishing()) return;
        HideLoadingDialog();
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoBean data) {
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        // A non-zero error code leaves every field as it was, after the loading dialog has already
        // been hidden.
        if (data.getError() != 0) {
            return;
        }
        country = data.getCountry();
        tvUN.setText(data.getUn());
        tvName.setText(data.getName());
        tvEmail.setText(data.getEmail());
        etAdd.setText(data.getAdd());
        etCity.setText(data.getCity());
        // The value "not listed" is shown as blank text, while country keeps the raw value.
        if (data.getCountry().equals("not listed")){
            tvCountry.setText("");
        }else{
            tvCountry.setText(data.getCountry());
        }
        etPostcode.setText(data.getPostcode());
        etPhone.setText(data.getPhone());
        // For these consent values, "1" shows the consent text and any other non-empty value, such
        // as "0", shows the not-consent text; an empty or null value leaves the label as it was.
        if (!TextUtils.isEmpty(data.getAllowPushMsg())) {
            pushMsgPrivacyTv.setText(data.getAllowPushMsg().equals("1") ? getString(R.string.privacy_consent) : getString(R.string.privacy_not_consent));
        }
        if (!TextUtils.isEmpty(data.getAllowNoticeConsent())) {
            // Unlike the others, any non-empty notice-consent value shows the consent text.
            privacyNoticeConsentTv.setText(getString(R.string.privacy_consent));
        }
        if (!TextUtils.isEmpty(data.getAllowProcessPersonalInfo())) {
            processPersonalTv.setText(data.getAllowProcessPersonalInfo().equals("1") ? getString(R.string.privacy_consent) : getString(R.string.privacy_not_consent));
        }
        if (!TextUtils.isEmpty(data.getAllowProcessArt9())) {
            processArt9Tv.setText(data.getAllowProcessArt9().equals("1") ? getString(R.string.privacy_consent) : getString(R.string.privacy_not_consent));
        }
    }

    @Override
    public void onGetBoilerInfoSuccess(BoilerModel data) {
        // A null model leaves the four boiler fields unchanged.
        if(data!=null){
            etBoilerBrand.setText(data.getBoilerBrand());
            etBoilerModel.setText(data.getBoilerModel());
            etBoilerCode.setText(data.getBoilerCode());
            etBoilerSerialNumber.setText(data.getBoilerSerialNumber());
        }
    }



    @Override
    public void onRemoveDevSuccess() {
        // Relaunches the package's launch activity with the task cleared, so the app restarts from
        // its entry screen with none of the old task's screens left.
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName() );
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onRemoveAccountSuccess() {
        Intent intent = new Intent();
        intent.setClass(this, LoginUI.class);
        // Goes to LoginUI, closing screens above it if it is already in the task, and finishes
        // this screen so Back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRemoveAccountFailed() {
        Toast.makeText(getApplicationContext(), R.string.user_operate_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    /**
     * Starts a password change; the loading dialog shown here is hidden by onChangePasswordSuccess
     * or onChangePasswordFailed.
     */
    @Override
    public void changePassword(String oldPassword, String newPassword) {
        ShowLoadingDialog("");
        mPresenter.changePassword(oldPassword, newPassword);
    }

    @Override
    public void onChangePasswordSuccess() {
        HideLoadingDialog();
        Toast.makeText(getApplicationContext(), R.string.user_operate_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * error and result are not used here; a failed change only hides the loading dialog, with no
     * toast.
     */
    @Override
    public void onChangePasswordFailed(int error, boolean result) {
        HideLoadingDialog();
    }

    @Override
    public void onChangeEmailSuccess() {
        HideLoadingDialog();
        Toast.makeText(getApplicationContext(), R.string.user_operate_success, Toast.LENGTH_SHORT).show();
        tvEmail.setText(newInputEmail);
    }

    @Override
    public void onChangeEmailFailed(int error, boolean result) {
        HideLoadingDialog();
    }
}
