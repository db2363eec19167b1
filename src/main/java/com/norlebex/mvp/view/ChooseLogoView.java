/*
 * Callbacks for the main chooser screen, one for each request it issues. They deliver the outdoor
 * temperature source, the box's devices, boiler data, thermostat data and boiler technical data,
 * each as its parsed bean.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.BoilerData;
import com.norlebex.beans.BoilerTechBean;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.WiFiBoxRespone;

import szacs.com.common.base.BaseView;

public interface ChooseLogoView extends BaseView {
    void onGetOutTempSourceSuccess(OutTempDepBean outTempDepBean);

    void ongetDevicesSuccess(WiFiBoxRespone wiFiBoxRespone);

    void onGetBoilerDataSuccess(BoilerData boilerData);

    void onGetTherDatasSuccess(Room196Bean data);

    void onGetBoilerTechnicalSuccess(BoilerTechBean boilerTechBean);
}
