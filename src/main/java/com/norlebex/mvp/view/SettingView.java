/*
 * Delivers the fetched settings bean to the settings screen.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.SettingsBean;

import szacs.com.common.base.BaseView;

public interface SettingView extends BaseView {
    void onGetSettingsSuccess(SettingsBean settingsBean);
}
