/*
 * Callbacks for the room screen, which issues many separate requests. Reads return their parsed
 * beans, and each setter request has its own parameterless success method, so the screen knows
 * which change went through. Weather is the only request with its own failure callback.
 */
package com.norlebex.mvp.view;

import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.ProgramRespone;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.ThermostatsInfoBean;
import com.norlebex.beans.WeatherBean;
import com.norlebex.beans.WiFiBoxRespone;

import szacs.com.common.base.BaseView;

public interface RoomUIView extends BaseView {
    void onGetTherDatasSuccess(Room196Bean data);

    void onGetRoomListSuccess(WiFiBoxRespone data);

    /**
     * Program data arrives here as a ProgramRespone, unlike the Program196Bean that the program
     * screens receive.
     */
    void onGetProgram196Success(ProgramRespone respone);

    void onGetWeatherSuccess(WeatherBean weatherBean);

    /**
     * Weather failures come here instead of showErrorWithStatus.
     */
    void onGetWeatherFail(String msg);

    void onGetOutTempDepSuccess(OutTempDepBean outTempDepBean);

    void getThermostatInfoSuccess(ThermostatsInfoBean thermostatsInfoBean);

    void onSetModeSuccess();

    void changeRoomNameSuccess();

    void setHolidayEndTimeSuccess();

    void setRoomTempSuccess();

    void setFrostTempSuccess();

    void setCEFTempSuccess();

    void setTempUnitSuccess();

    void setSeasonMenuSuccess();

    void setSeasonSuccess();

    void setTempProgramSuccess();

    void setTempSuccess();
}
