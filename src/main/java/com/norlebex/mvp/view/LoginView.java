/*
 * Login outcome callbacks: the parsed response on success, or a code and message on failure.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.LoginRepone;

import szacs.com.common.base.BaseView;

public interface LoginView extends BaseView {
    void onLoginSuccess(LoginRepone loginRepone);

    /**
     * The code tells the kind of failure; the message is the server's or the error's text.
     */
    void onLoginFail(int code, String msg);
}
