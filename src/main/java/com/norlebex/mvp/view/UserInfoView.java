/*
 * Callbacks for the account screen: reads of user and boiler info, device and account removal, and
 * password and email changes. The two changes report failure with an error code and a result flag.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.BoilerModel;
import com.norlebex.beans.UserInfoBean;

import szacs.com.common.base.BaseView;

public interface UserInfoView extends BaseView {
    void onGetUserInfoSuccess(UserInfoBean data);

    void onGetBoilerInfoSuccess(BoilerModel data);

    void onRemoveDevSuccess();

    void onRemoveAccountSuccess();

    void onRemoveAccountFailed();

    /**
     * Called by ChangePasswordFragment on its host activity.
     */
    void changePassword(String oldPassword, String newPassword);

    void onChangePasswordSuccess();

    void onChangePasswordFailed(int error, boolean result);

    void onChangeEmailSuccess();

    void onChangeEmailFailed(int error, boolean result);
}
