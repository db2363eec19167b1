/*
 * Holds a device status snapshot whose JSON-mapped fields include heating, domestic hot water,
 * season, mode, unit and current/target temperatures. The two temperature getters pass the stored
 * string through parseTemp, which depends on the unit field; all other accessors return fields
 * unchanged.
 */
package com.norlebex.beans;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class DeviceData {

    private int heating;
    @SerializedName("warm_enable")
    private int warmEnable;
    @SerializedName("dhw_active")
    private int dhwActive;
    private int season;
    private int mode;
    private int unit;

    @SerializedName("temp_now")
    private String tempNow;
    @SerializedName("temp_target")
    private String tempTar;
    /**
     * The stored value stays raw; conversion happens again on every call, so changing unit later
     * changes what this returns.
     */
    public String getTempTar() {
        return parseTemp(tempTar);
    }

    public void setTempTar(String tempTar) {
        this.tempTar = tempTar;
    }

    public  String getTempNow() {
        return parseTemp(tempNow);
    }

    public void setTempNow(String tempNow) {
        this.tempNow = tempNow;
    }


    public int getHeating() {
        return heating;
    }

    public void setHeating(int heating) {
        this.heating = heating;
    }

    public  int getWarmEnable() {
        return warmEnable;
    }

    public void setWarmEnable(int warmEnable) {
        this.warmEnable = warmEnable;
    }

    public int getDhwActive() {
        return dhwActive;
    }

    public void setDhwActive(int dhwActive) {
        this.dhwActive = dhwActive;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    /**
     * With unit 1, a null value throws NullPointerException and a non-numeric one throws
     * NumberFormatException from Float.parseFloat; "20" becomes 68.0f and is returned as "68.0".
     */
    private String cenToFahString(String source) {
        float result = cenToFah(Float.parseFloat(source));
        Log.v("摄氏温度",source);
        return result + "";
    }

    private float cenToFah(float source) {
        // The product is computed in float and widened to double for BigDecimal, so rounding to
        // one decimal applies to that binary value; 21.5 gives 70.7.
        BigDecimal decimal = new BigDecimal((source * 1.8f) + 32);
        //四舍五入
        return decimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    // unit 1 means Fahrenheit; stored values are Celsius
    private String parseTemp(String value) {
        // For any unit other than 1, the raw string is returned, null included.
        return getUnit() == 1 ? cenToFahString(value) : value;
    }

}
