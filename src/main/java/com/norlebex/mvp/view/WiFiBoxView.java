package com.norlebex.mvp.view;

import szacs.com.common.base.BaseView;

public interface WiFiBoxView extends BaseView {
    /**
     * The relay status as the raw string the server returns.
     */
    void onGetRelaySuccess(String status);
}
