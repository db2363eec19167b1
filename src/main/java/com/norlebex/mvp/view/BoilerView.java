/*
 * Success callbacks that deliver BoilerData, WeatherBean and OutTempDepBean results to the boiler
 * screen, one method per request.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.BoilerData;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.WeatherBean;

import szacs.com.common.base.BaseView;

public interface BoilerView extends BaseView {
    void onGetBoilerDataSuccess(BoilerData boilerData);

    void onGetWeatherSuccess(WeatherBean weatherBean);

    void onGetOutTempDepSuccess(OutTempDepBean outTempDepBean);
}
