/*
 * Callbacks that report a boiler technical-data request, with a SimpleBean on both success and
 * failure.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.SimpleBean;

import szacs.com.common.base.BaseView;

public interface BoilerTechnicalView extends BaseView {
    void onGetBoilerTechnicalSuccess(SimpleBean simpleBean);
    void onGetBoilerTechnicalfail(SimpleBean simpleBean);
}
