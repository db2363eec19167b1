/*
 * Single success callback for the Wi-Fi configuration screen's signal query.
 */
package com.norlebex.mvp.view;

import szacs.com.common.base.BaseView;

public interface ConfigureWiFiView extends BaseView {
    /**
     * The signal as the raw string the server returns.
     */
    void onGetSignalSuccess(String signal);
}
