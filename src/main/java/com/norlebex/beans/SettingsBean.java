/*
 * Gson fills unit, season and five limit texts from the settings reply; the setters let code
 * change a copy, and boilerIsOnline is filled by hand because it is transient.
 */
package com.norlebex.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Thermostat settings: unit (0 Celsius), season (1 winter) and the boiler heating limits, which
 * are Celsius text. The JSON names are the keys the settings are posted back with.
 */
public class SettingsBean {
    /**
     * A missing key leaves 0, which reads as Celsius.
     */
    private int unit;
    /**
     * Likewise 0 when absent, which is not the winter value 1.
     */
    private int season;
    /**
     * Kept unparsed as text; Centigrade can read such text.
     */
    @SerializedName("max_heating_set_point")
    private String maxTempSetPoint;
    @SerializedName("min_heating_set_point")
    private String minTempSetPoint;
    @SerializedName("central_heating_thermostat_OT_set_point")
    private String heatingSetPoint;
    @SerializedName("sensor_influence")
    private String sensorInfluence;
    @SerializedName("climatic_curve")
    private String tempCurver;
    /**
     * Not part of the reply: the screen copies it from the box's boiler. 0 means offline.
     */
    private transient int boilerIsOnline;

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getBoilerIsOnline() {
        return boilerIsOnline;
    }

    /**
     * Gson ignores transient fields both ways, so this stays 0 until set and never goes into JSON.
     */
    public void setBoilerIsOnline(int boilerIsOnline) {
        this.boilerIsOnline = boilerIsOnline;
    }

    public String getMaxTempSetPoint() {
        return maxTempSetPoint;
    }

    public void setMaxTempSetPoint(String maxTempSetPoint) {
        this.maxTempSetPoint = maxTempSetPoint;
    }

    public String getMinTempSetPoint() {
        return minTempSetPoint;
    }

    public void setMinTempSetPoint(String minTempSetPoint) {
        this.minTempSetPoint = minTempSetPoint;
    }

    /**
     * heatingSetPoint has a getter but no setter, so it stays as the reply gave it.
     */
    public String getHeatingSetPoint() {
        return heatingSetPoint;
    }

    public String getSensorInfluence() {
        return sensorInfluence;
    }

    public void setSensorInfluence(String sensorInfluence) {
        this.sensorInfluence = sensorInfluence;
    }

    public String getTempCurver() {
        return tempCurver;
    }

    public void setTempCurver(String tempCurver) {
        this.tempCurver = tempCurver;
    }
}
