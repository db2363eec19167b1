package com.norlebex.mvp.view;

import szacs.com.common.base.BaseView;

public interface RegisterView extends BaseView {
    void onRegisterSuccess(int type);

    void readTermsAndConditions();

    void readPrivacy();
    /**
     * Reports three separate flags: terms read, privacy read, and subscription chosen.
     */
    void readAllowConditions(boolean readTCC, boolean readPrivacy, boolean isSubscribe);
}
