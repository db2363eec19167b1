/*
 * Callbacks a presenter makes after binding a device or removing an account.
 */
package com.norlebex.mvp.view;

import szacs.com.common.base.BaseView;

public interface AddDeviceView extends BaseView {
    void onBindSuccess();

    void onRemoveAccountSuccess();

    void onRemoveAccountFailed();
}
