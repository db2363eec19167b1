/*
 * Minimal package-private CommonActivity: its layout and title ids are 0, onEvent and onInitView
 * do nothing, and getView returns null, so it supplies no layout, title or view of its own.
 */
package com.norlebex.thermostat;

import android.os.Bundle;

import com.norlebex.base.CommonActivity;
import com.norlebex.mvp.model.CommonLogic;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.BaseView;

class WebPageActivity extends CommonActivity<CommonLogic,BasePresenter> {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    protected void onEvent() {

    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected BaseView getView() {
        return null;
    }
}
