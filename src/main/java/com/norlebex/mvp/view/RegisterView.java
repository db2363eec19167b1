package com.norlebex.mvp.view;

import szacs.com.common.base.BaseView;

public interface RegisterView extends BaseView {
    void onRegisterSuccess(int type);

    void readTermsAndConditions();

    void readPrivacy();
    /**
     * Reports three separate consents: processing of personal data, push messages, and processing
     * of the special (Art. 9) personal data.
     */
    void readAllowConditions(boolean processPersonalInfo, boolean pushMsgAllow, boolean processArt9PersonelInfo);
}
