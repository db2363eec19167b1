/*
 * Holds one thermostat's reported state as raw strings and turns some of them into display text
 * through its getters. Both temperature getters return "n/a" for null, empty or the literal text
 * "null", and otherwise pass the value through parseTemp. parseTemp converts Celsius to Fahrenheit
 * only when unit parses to 1 and thModel is not "3". thModel "3" also forces getSeason to "1", so
 * the model, unit and temperature fields work together and must all be set before reading.
 */
package com.norlebex.beans;

import android.text.TextUtils;
import android.util.Log;

import java.math.BigDecimal;

public class ThermostatBean {
    private int error;
    private String name;
    private String tempNow;

    private String type;
    private String therId;
    private String thModel;

    private String unit;

    private String id;
    private String tempSet;
    private String heating;
    private String heatingEnable;
    private String workMode;
    private String season;
    private String dhwActive;
    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getName() {
        // Both the empty string and one fixed placeholder name read as no name; a null name is
        // returned as null, since equalsIgnoreCase(null) is false.
        if ("".equalsIgnoreCase(name) || "未命名".equalsIgnoreCase(name)){
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTempNow() {
        // For example, tempNow "20" with unit "1" and any model other than "3" gives "68.0".
        return isEmpty(tempNow)?"n/a":parseTemp(tempNow);
    }

    /**
     * Treats the literal text "null", in any case, as empty, as well as null and "".
     */
    private boolean isEmpty(String str) {
        if ("null".equalsIgnoreCase(str))
            return true;
        return TextUtils.isEmpty(str);
    }

    public void setTempNow(String tempNow) {
        this.tempNow = tempNow;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTherId() {
        return therId;
    }

    public void setTherId(String therId) {
        this.therId = therId;
    }

    public String getThModel() {
        if ("null".equalsIgnoreCase(thModel))
            return "";
        return thModel;
    }

    public void setThModel(String thModel) {
        this.thModel = thModel;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTempSet() {
        return isEmpty(tempSet)?"n/a":parseTemp(tempSet);
    }

    public void setTempSet(String tempSet) {
        this.tempSet = tempSet;
    }

    public String getHeating() {
        return heating;
    }

    public void setHeating(String heating) {
        this.heating = heating;
    }

    public String getHeatingEnable() {
        return heatingEnable;
    }

    public void setHeatingEnable(String heatingEnable) {
        this.heatingEnable = heatingEnable;
    }

    public int getUnit() {
        // An empty or "null" unit counts as 0; any other non-numeric text throws
        // NumberFormatException, which also reaches both temperature getters through parseTemp.
        return isEmpty(unit)?0:Integer.parseInt(unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWorkMode() {
        if ("null".equalsIgnoreCase(workMode))
            return "";
        return workMode;
    }

    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }

    public String getSeason() {
        // Model "3" always reports season "1", whatever value is stored.
        if ("3".equalsIgnoreCase(thModel)) return "1";
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getDhwActive() {
        return dhwActive;
    }

    public void setDhwActive(String dhwActive) {
        this.dhwActive = dhwActive;
    }

    private String parseTemp(String str){
        // Model "3" values are returned unconverted whatever the unit.
        if ("3".equalsIgnoreCase(thModel)) return str;
        if (getUnit()==1){//Fahrenheit user
            return cenToFahString(str);
        }
        return str;
    }

    private String cenToFahString(String centionGrade){
        // Non-numeric text throws NumberFormatException here; the result is built from a float, so
        // a whole value such as 68 comes out as "68.0".
        float f = cenToFah(Float.parseFloat(centionGrade));
        Log.v("摄氏温度",centionGrade);
        return ""+f;
    }

    private float cenToFah(float centionGrade){//tf(场氏温度)=1.8tc（摄氏温度）+32
        // Multiplies in float and then rounds half up to one decimal place: 21.5 gives 21.5 * 1.8
        // + 32 = 70.7, returned as 70.7.
        return new BigDecimal(centionGrade*1.8f+32).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
