/*
 * Holds a serializable weather reading of temperature text and address. The display unit is passed
 * to getTemperature on each call rather than stored. Empty or "null" temperatures give "n/a", unit
 * 0 returns the raw text, and any other unit asks Centigrade for a Fahrenheit string.
 */
package com.norlebex.beans;

import android.text.TextUtils;

import com.norlebex.control.Centigrade;

import java.io.Serializable;

public class WeatherBean implements Serializable{
    private String temperature;//温度
    private String address;//地址

    public String getTemperature(int unit) {
        return isEmpty(temperature)?"n/a":parseTemp(temperature,unit);
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    private boolean isEmpty(String str) {
        if ("null".equalsIgnoreCase(str))
            return true;
        return TextUtils.isEmpty(str);
    }

    private String parseTemp(String str, int unit){
        // Any unit other than 0, not just 1, attempts conversion.
        if (unit==0) return str;
        Centigrade centigrade = new Centigrade(str);
        // Falls back to the raw text when isSignificant is false.
        if (centigrade.isSignificant()){
            return centigrade.getFahString(true);
        }
        return str;
    }

    @Override
    public String toString() {
        return "WeatherBean{" +
                "temperature='" + temperature + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
