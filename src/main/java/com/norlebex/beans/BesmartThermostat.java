/*
 * Holds one thermostat's state as filled through setters, mostly string and int fields returned as
 * stored. The five temperature getters pass their stored Celsius string through parseTemp, which
 * converts it to Fahrenheit with one decimal when unit is 1 and otherwise returns it unchanged, so
 * setUnit changes what those getters return. getName falls back to the id when no usable name is
 * stored.
 */
package com.norlebex.beans;

import android.text.TextUtils;
import android.util.Log;

import java.math.BigDecimal;

public class BesmartThermostat {
    private String id;
    private String name;
    private int model;
    private String comfort_temp;
    private String economy_temp;
    private String frost_temp;
    private String current_temp;
    private String target_temp;
    private int heating_status;
    private int online;
    private int mode;
    private int season;
    private String battery_power;
    private int unit;
    private int heating_enable;

    public int getHeating_enable() {
        return heating_enable;
    }

    public void setHeating_enable(int heating_enable) {
        this.heating_enable = heating_enable;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public String getBooster() {
        return booster;
    }

    public void setBooster(String booster) {
        this.booster = booster;
    }

    private String booster;

    public String getSensor_influence() {
        return sensor_influence;
    }

    public void setSensor_influence(String sensor_influence) {
        this.sensor_influence = sensor_influence;
    }

    public String getClimatic_curve() {
        return climatic_curve;
    }

    public void setClimatic_curve(String climatic_curve) {
        this.climatic_curve = climatic_curve;
    }

    public String getMax_heating_set_point() {
        return max_heating_set_point;
    }

    public void setMax_heating_set_point(String max_heating_set_point) {
        this.max_heating_set_point = max_heating_set_point;
    }

    public String getMin_heating_set_point() {
        return min_heating_set_point;
    }

    public void setMin_heating_set_point(String min_heating_set_point) {
        this.min_heating_set_point = min_heating_set_point;
    }

    private String max_heating_set_point;
    private String min_heating_set_point;
    private String sensor_influence;

    public String getCentral_heating_thermostat_OT_set_point() {
        return central_heating_thermostat_OT_set_point;
    }

    public void setCentral_heating_thermostat_OT_set_point(String central_heating_thermostat_OT_set_point) {
        this.central_heating_thermostat_OT_set_point = central_heating_thermostat_OT_set_point;
    }

    private String central_heating_thermostat_OT_set_point;
    private String climatic_curve;

    public int getHeating_status() {
        return heating_status;
    }

    public void setHeating_status(int heating_status) {
        this.heating_status = heating_status;
    }

    public String getAdvance() {
        return advance;
    }

    public void setAdvance(String advance) {
        this.advance = advance;
    }

    private String advance;

    public int getDhw_active() {
        return dhw_active;
    }

    public void setDhw_active(int dhw_active) {
        this.dhw_active = dhw_active;
    }

    private int dhw_active;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getName() {
        // An empty or null name, or one equal to "FFFFFFFF" in any case, is replaced by the id,
        // which may itself be null.
        return ((TextUtils.isEmpty(this.name)) || "FFFFFFFF".equalsIgnoreCase(this.name)) ? this.id : this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public String getComfort_temp() {
        // Converted on every call from the stored string; the field itself is never rewritten, so
        // switching unit back returns the original text.
        return parseTemp(comfort_temp);
    }

    public void setComfort_temp(String comfort_temp) {
        this.comfort_temp = comfort_temp;
    }

    public String getEconomy_temp() {
        return parseTemp(economy_temp);
    }

    public void setEconomy_temp(String economy_temp) {
        this.economy_temp = economy_temp;
    }

    public String getFrost_temp() {
        return parseTemp(frost_temp);
    }

    public void setFrost_temp(String frost_temp) {
        this.frost_temp = frost_temp;
    }

    public String getCurrent_temp() {
        return parseTemp(current_temp);
    }

    public void setCurrent_temp(String current_temp) {
        this.current_temp = current_temp;
    }

    public String getTarget_temp() {
        return parseTemp(target_temp);
    }

    public void setTarget_temp(String target_temp) {
        this.target_temp = target_temp;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public String getBattery_power() {
        return this.battery_power;
    }

    public void setBattery_power(String battery_power) {
        this.battery_power = battery_power;
    }

    /**
     * Returns the Fahrenheit value as text, for example "20" gives "68.0"; a null or non-numeric
     * input throws from Float.parseFloat.
     */
    private String cenToFahString(String cen) {


        // 这里输入的参数cen，代表的是摄氏度的数值！
        float fah = cenToFah(Float.parseFloat(cen));
        // float类型的fah转化为字符串型再输出！
        Log.v("摄氏温度", cen);
        // Concatenating a float prints at least one decimal for ordinary temperatures, so whole
        // values read as "68.0", not "68".
        return "" + fah;
    }

    private float cenToFah(float cen) {
        // Example: 21.5 gives 21.5 * 1.8 + 32 = 70.7 in float arithmetic, which can carry binary
        // noise; the scale of 1 with HALF_UP rounds it back to 70.7 before floatValue.
        BigDecimal result = new BigDecimal(cen * 1.8f + 32);//进行精度截取
        return (result.setScale(1, BigDecimal.ROUND_HALF_UP)).floatValue();
    }

    private String parseTemp(String temp) {
        // Unit 1 selects Fahrenheit output; any other value, including the default 0, returns the
        // stored string as is, even when it is null.
        if (getUnit() == 1) {
            return cenToFahString(temp);
        } else {
            return temp;
        }
    }

}
