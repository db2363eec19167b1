/*
 * Runs the login screen. It fills the form from a remembered user, shows the privacy notice until
 * it is agreed to, sends the credentials through LoginPresenter, and on success stores the session
 * and moves on. onclick shows a loading dialog before the request, and the LoginView callbacks
 * onLoginSuccess and onLoginFail each hide it. userDao is created in onInitView and reused in
 * onLoginSuccess, so onInitView must run before any reply arrives.
 */
package com.norlebex.thermostat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.base.CommonActivity;
import com.norlebex.beans.LoginRepone;
import com.norlebex.beans.User;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.database.UserDao;
import com.norlebex.dialog.PrivicyDialog;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.LoginPresenter;
import com.norlebex.mvp.view.LoginView;
import com.norlebex.utils.LanguageUtil;
import com.topband.tsmart.TSmartPush;

import java.util.Arrays;
import java.util.List;

import szacs.com.common.base.BaseView;

/**
 * Launcher screen. A successful login stores the session under the keys Logout clears, then goes
 * to AddDeviceUI when no box is bound, or to ChooseLogoUI when one is.
 */
public class LoginUI extends CommonActivity<CommonLogic, LoginPresenter> implements LoginView {
    EditText etUN;
    EditText etPW;
    Button btLogIn;
    CheckBox cbRemMe;
    TextView tvSignUp;
    TextView tvForgot;
    TextView tvVersion;

    private UserDao userDao;

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        try {
            // Shows the installed versionName after the localized label. If the package lookup
            // fails, only a stack trace is printed and the label keeps its layout text.
            tvVersion.setText(getString(R.string.public_verison) + " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A remembered user (rem='1', at most one row) fills the fields.
        userDao = new UserDao(this);
        // Only the first row is read. Any row at all also ticks remember-me, so the next
        // successful login keeps the password again.
        List<User> users = userDao.queryLoginUsers();
        if (!users.isEmpty()) {
            etUN.setText(users.get(0).getUsername());
            etPW.setText(users.get(0).getPassword());
            cbRemMe.setChecked(true);
        }
        if (!SharedPreferenceUtils.isAgreePrivacy()) {
            showPrivacyNotice();
        }
    }

    /**
     * Terms, then privacy page; the second confirm stores the agreement. Cancel stores nothing, so
     * the notice shows again at the next start.
     */
    private void showPrivacyNotice() {
        // Only Italian, Romanian and Spanish keep their code. Any other system language, for
        // example "de", is sent as "en".
        String language = LanguageUtil.getSystemLocale(this).getLanguage();
        if (!Arrays.asList("it", "ro", "es").contains(language)) {
            language = "en";
        }
        // The five string ids are always the same English ones; only the language argument varies.
        new PrivicyDialog(this, new int[]{R.string.pc_title_en, R.string.pc_part_one_en, R.string.pc_part_two_en,
                R.string.pc_consent_en, R.string.pc_not_consent_en}, language)
                .setListener(new PrivicyDialog.PrivicyListener() {
                    @Override
                    public void onReadPrivacy() {
                        SharedPreferenceUtils.setAgreePrivacy(true);
                    }

                    @Override
                    public void onAcceptPrivicy(boolean monitorAllow, boolean pushMsgAllow) {
                        // PrivicyDialog never calls this: its consent groups stay hidden.
                    }
                }).show();
    }

    @Override
    protected void onEvent() {

    }

    /**
     * Click handler for the login button, sign-up and forgot-password texts, wired in
     * LoginUI_ViewBinding.
     */
    void onclick(View view) {
        switch (view.getId()) {
            case R.id.buttonLogIn:
                hideSoftInput(view);
                ShowLoadingDialog("");
                // Sends the raw field text, empty strings included, with a version read from the
                // Application. The Application must be a BaseURL, or this cast throws
                // ClassCastException.
                mPresenter.doLogin(etUN.getText().toString(), etPW.getText().toString(), ((BaseURL) getApplication()).getVersion());
                break;
            case R.id.textViewSignUp:
                startActivity(new Intent(this, RegisterUI.class));
                break;
            case R.id.textViewForget:
                // No password-reset page or endpoint exists in the app: the link is hidden
                // (activity_login) and does nothing.
                break;
        }
    }

    @Override
    public void onLoginSuccess(LoginRepone loginRepone) {
        // A reply that arrives after finishing began is dropped whole: nothing is stored and no
        // screen starts.
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        // The stored username and password come from the fields, not from the response.
        String username = etUN.getText().toString();
        String password = etPW.getText().toString();
        String uid = loginRepone.getUid();
        // These keys are overwritten on every successful login, and the password key is written
        // even when remember-me is off.
        SharedPreferenceUtils.setStringData("uid", uid);
        SharedPreferenceUtils.setStringData("token", loginRepone.getToken());
        SharedPreferenceUtils.setStringData("email", loginRepone.getEmail());
        SharedPreferenceUtils.setStringData("phone", loginRepone.getPhone());
        SharedPreferenceUtils.setStringData("username", username);
        SharedPreferenceUtils.setStringData("password", password);
        SharedPreferenceUtils.setStringData("address", loginRepone.getAddress());
        SharedPreferenceUtils.setStringData("city", loginRepone.getCity());
        SharedPreferenceUtils.setStringData("country", loginRepone.getCountry());
        SharedPreferenceUtils.setStringData("postcode", loginRepone.getPostcode());
        SharedPreferenceUtils.setStringData("boxId", loginRepone.getBoxId());
        SharedPreferenceUtils.setBooleanData("remember", cbRemMe.isChecked());

        // rem "0" drops any remembered row, and then no password is kept.
        User user = new User();
        user.setUser_id(uid);
        user.setUsername(username);
        user.setPassword(cbRemMe.isChecked() ? password : "");
        user.setRem(cbRemMe.isChecked() ? "1" : "0");
        user.setUpUrl("");
        // The table then holds the user as built here; with remember-me off the stored password is
        // "".
        userDao.updateLoginUser(user);

        // Registers uid with TSmartPush as logged in before the presenter uploads the client id.
        TSmartPush.instance().setUserId(uid);
        TSmartPush.instance().setLoginStatus(true);
        mPresenter.uploadClientId();

        // TextUtils.isEmpty treats null and "" alike, so a missing boxId also opens AddDeviceUI.
        if (TextUtils.isEmpty(loginRepone.getBoxId())) {
            startActivity(new Intent(this, AddDeviceUI.class));
        } else {
            startActivity(new Intent(this, ChooseLogoUI.class));
        }
        // Finishing takes the login screen off the back stack, so Back from the next screen does
        // not return here.
        finish();
    }

    @Override
    public void onLoginFail(int code, String msg) {
        // The code is ignored; only the message reaches the user.
        showErrorWithStatus(msg);
    }

    @Override
    public void showErrorWithStatus(String msg) {
        // Like onLoginSuccess, this does nothing once finishing, so no toast shows over a closing
        // screen.
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
