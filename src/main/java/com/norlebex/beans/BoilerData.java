/*
 * Gson-mapped boiler status whose fields mostly arrive as strings; the int getters parse them,
 * treating null, empty or the literal text "null" as empty and returning 0, or -1 for work mode.
 * Temperature and pressure getters read the unit field and convert through parseTemp, parseOutTemp
 * or change2PSI. The four step methods change the heating target by whole degrees with bounds of
 * 20 and 80 and the hot-water target with bounds of 30 and 60, storing the result back as a string
 * that getRawHeatTemp and getRawDHWTemp format to one decimal.
 */
package com.norlebex.beans;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.norlebex.control.Centigrade;

import java.math.BigDecimal;
import java.util.Locale;

import szacs.com.common.utils.LogUtil;

public class BoilerData {

    @SerializedName("error_code")
    private String err;
    private String lock;
    private String con;
    @SerializedName("flame_status")
    private String flame;
    @SerializedName("heating_enable")
    private String we;
    @SerializedName("heating_status")
    private String ws;
    @SerializedName("dhw_active")
    private String dhwActive;
    @SerializedName("program_enable")
    private String dhwProgramEnable;

    /**
     * dhwEnable and tempSrc are ints, so Gson reads them as JSON numbers and a missing key leaves
     * 0, unlike the string flags parsed in their getters.
     */
    @SerializedName("dhw_enable")
    private int dhwEnable;

    @SerializedName("system_pressure")
    private String pressure;
    @SerializedName("city")
    private String cityBack;
    @SerializedName("country")
    private String countryBack;


    public int getDhwEnable() {
        return dhwEnable;
    }

    public void setDhwEnable(int dhwEnable) {
        this.dhwEnable = dhwEnable;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    private ErrorBean error;

    public String getTempNow() {
        return tempNow;
    }

    public void setTempNow(String tempNow) {
        this.tempNow = tempNow;
    }

    @SerializedName("heating_current_temp")
    private String tempNow;

    @SerializedName("outdoor_probe_temp")
    private String tempOut;

    public String getTempOut() {
        // Empty shows "n/a"; otherwise the outdoor reading keeps its decimals and goes through
        // parseOutTemp.
        return isEmpty(tempOut) ? "n/a" : parseOutTemp(tempOut);
    }

    public void setTempOut(String tempOut) {
        this.tempOut = tempOut;
    }

    public String getCityBack() {
        return isEmpty(cityBack) ? "" : cityBack;
    }

    public void setCityBack(String cityBack) {
        this.cityBack = cityBack;
    }

    public String getCountryBack() {
        return isEmpty(countryBack) ? "" : countryBack;
    }

    public void setCountryBack(String countryBack) {
        this.countryBack = countryBack;
    }

    public String getTempTar() {
        if (isEmpty(tempTar)) {
            // The empty default "20" is returned without unit conversion, even when unit is 1.
            return "20";
        }
        // The decimal part is cut, not rounded: "45.9" becomes "45" before any unit conversion.
        String string = tempTar.contains(".") ? tempTar.split("\\.")[0] : tempTar;
        return parseTemp(string);
    }

    public void setTempTar(String tempTar) {
        this.tempTar = tempTar;
    }

    @SerializedName("heating_target_temp")
    private String tempTar;

    public String getPressure() {
        // A value of "DISABLE" in any case, or an empty one, yields an empty string.
        if ("DISABLE".equalsIgnoreCase(pressure) || isEmpty(pressure)) {
            return "";
        } else {
            return parsePressure(pressure);
        }
    }

    private String parsePressure(String str) {
        return getUnit() == 1 ? change2PSI(str) : str;
    }

    private String change2PSI(String str) {
        // Example with unit 1: "1.5" gives 14.5 * 1.5 = 21.75, rounded HALF_UP to 21.8 and
        // returned as "21.8"; non-numeric text throws from Float.parseFloat.
        float psi = 14.5f * Float.parseFloat(str);
        BigDecimal big = new BigDecimal(psi);
        big = big.setScale(1, BigDecimal.ROUND_HALF_UP);
        return big.floatValue() + "";
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;

    }


    public String getDhwNow() {
        return dhwNow;
    }

    public void setDhwNow(String dhwNow) {
        this.dhwNow = dhwNow;
    }

    @SerializedName("dhw_current_temp")
    private String dhwNow;

    public String getDhwTar() {
        if (isEmpty(dhwTar)) {
            return "20";
        } else {
            String string = dhwTar.contains(".") ? dhwTar.split("\\.")[0] : dhwTar;
            return parseTemp(string);
        }
    }

    public void setDhwTar(String dhwTar) {
        this.dhwTar = dhwTar;
    }

    @SerializedName("dhw_target_temp")
    private String dhwTar;

    public int geteS() {
        // Non-numeric text throws NumberFormatException, here and in the other parsing getters.
        return isEmpty(eS) ? 0 : Integer.parseInt(eS);
    }

    public void seteS(String eS) {
        this.eS = eS;
    }

    @SerializedName("error_status")
    private String eS;

    public int getCon() {
        return isEmpty(con) ? 0 : Integer.parseInt(con);
    }

    public void setCon(String con) {
        this.con = con;
    }

    public int getFlame() {
        return isEmpty(flame) ? 0 : Integer.parseInt(flame);
    }

    public void setFlame(String flame) {
        this.flame = flame;
    }

    /**
     * Reads the code from the nested ErrorBean, so it throws a NullPointerException when that bean
     * is null; getLock has the same dependency.
     */
    public int getErr() {
        return getError().getCode();
    }

    public void setErr(String err) {
        this.err = err;
    }

    public int getLock() {
        return getError().getLock();
    }


    public void setLock(String lock) {
        this.lock = lock;
    }


    public int getWe() {
        return isEmpty(we) ? 0 : Integer.parseInt(we);
    }

    public void setWe(String we) {
        this.we = we;
    }

    public int getWs() {
        return isEmpty(ws) ? 0 : Integer.parseInt(ws);
    }

    public void setWs(String ws) {
        this.ws = ws;
    }

    public int getDhwActive() {
        return isEmpty(dhwActive) ? 0 : Integer.parseInt(dhwActive);
    }

    public void setDhwActive(String dhwActive) {
        this.dhwActive = dhwActive;
    }

    public int getWorkMode() {
        // -1, not 0, marks a missing work mode.
        return isEmpty(workMode) ? -1 : Integer.parseInt(workMode);
    }

    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }

    public int getUnit() {
        // parseTemp converts for any non-zero unit, while parseOutTemp and parsePressure convert
        // only for 1.
        return isEmpty(unit) ? 0 : Integer.parseInt(unit);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    @SerializedName("work_mode")
    private String workMode;
    private String unit;

    public int getDhwProgramEnable() {
        if (isEmpty(dhwProgramEnable)) {
            return 0;
        }
        return Integer.parseInt(dhwProgramEnable);
    }

    public void setDhwProgramEnable(String dhwState) {
        this.dhwProgramEnable = dhwState;
    }

    public int getTempSrc() {
        return tempSrc;
    }

    public void setTempSrc(int tempSrc) {
        this.tempSrc = tempSrc;
    }

    @SerializedName("temp_src")
    private int tempSrc;


    public int getOtCmdWaitNum() {
        return isEmpty(otCmdWaitNum) ? 0 : Integer.parseInt(otCmdWaitNum);
    }

    public void setOtCmdWaitNum(String otCmdWaitNum) {
        this.otCmdWaitNum = otCmdWaitNum;
    }

    @SerializedName("OT_cmd_stand_num")
    private String otCmdWaitNum;

    public void HeatTempUp() {
        // Example: "25.5" truncates to 25 and becomes 26; below 20, such as 15, jumps to 20; 80
        // and above stay as they are; empty starts from 20 and becomes 21.
        int value = isEmpty(tempTar) ? 20 : Integer.valueOf(tempTar.contains(".") ? tempTar.split("\\.")[0] : tempTar);
        if (value >= 20) {
            value = value < 80 ? (value + 1) : value;
        } else {
            value = 20;
        }
        LogUtil.d("HeatTempUp", "value: " + value);
        setTempTar(value + "");
    }

    public void DHWTempUp() {
        // Same rule with bounds 30 and 60: empty starts from 30 and becomes 31, 60 or more is
        // kept, and anything below 30 jumps to 30.
        int value = isEmpty(dhwTar) ? 30 : Integer.valueOf(dhwTar.contains(".") ? dhwTar.split("\\.")[0] : dhwTar);
        if (value >= 30) {
            value = value < 60 ? (value + 1) : value;
        } else {
            value = 30;
        }
        LogUtil.d("DHWTempUp", "value: " + value);
        setDhwTar(value + "");
    }

    /**
     * These raw getters keep one decimal with no unit conversion, always with a dot as they go to
     * the server. Empty defaults are 30 and 35, unlike the 20 from getDhwTar and getTempTar.
     */
    public String getRawDHWTemp() {
        if (isEmpty(dhwTar)) {
            return "30";
        }
        // Example: "45" gives "45.0" and "52.5" stays "52.5"; text that is not a number throws
        // from Float.valueOf.
        return String.format(Locale.US, "%.01f", Float.valueOf(dhwTar));
    }

    public String getRawHeatTemp() {
        if (isEmpty(tempTar)) {
            return "35";
        }
        return String.format(Locale.US, "%.01f", Float.valueOf(tempTar));
    }

    public void HeatTempDown() {
        int value = isEmpty(tempTar) ? 20 : Integer.valueOf(tempTar.contains(".") ? tempTar.split("\\.")[0] : tempTar);
        // Values above 80 drop straight to 80 rather than by one; 20 and below, such as 15, are
        // left unchanged, and empty stays 20.
        if (value > 80) {
            value = 80;
        } else {
            if (value > 20) {
                value--;
            }
        }
        LogUtil.d("HeatTempDown", "value: " + value);
        setTempTar(value + "");
    }

    public void DHWTempDown() {
        // Same rule with bounds 60 and 30: above 60 drops to 60, 30 and below are kept, and empty
        // stays 30.
        int value = isEmpty(dhwTar) ? 30 : Integer.valueOf(dhwTar.contains(".") ? dhwTar.split("\\.")[0] : dhwTar);

        if (value > 60) {
            value = 60;
        } else {
            if (value > 30) {
                value--;
            }
        }
        LogUtil.d("DHWTempDown", "value: " + value);
        setDhwTar(value + "");
    }

    private boolean isEmpty(String str) {
        //会拿到null
        if ("null".equalsIgnoreCase(str)) {
            return true;
        }
        return TextUtils.isEmpty(str);
    }

    private String parseTemp(String temp) {
        if (getUnit() == 0) {
            return temp;
        } else {
            Centigrade centigrade = new Centigrade(temp);
            // Conversion goes through Centigrade; when its isSignificant() is false the input is
            // returned unconverted.
            return centigrade.isSignificant() ? centigrade.getFahString(true) : temp;
        }
    }

    /**
     * Example: "-5" gives -5 * 1.8 + 32, rounded to one decimal as 23.0 and returned as "23.0".
     */
    private String cenToFahString(String cen) {
        // 这里输入的参数cen，代表的是摄氏度的数值！
        float fah = cenToFah(Float.parseFloat(cen));
        // float类型的fah转化为字符串型再输出！
        Log.v("摄氏温度", cen);
        return "" + fah;
    }

    private float cenToFah(float cen) {
        BigDecimal result = new BigDecimal(cen * 1.8f + 32);//进行精度截取
        return (result.setScale(1, BigDecimal.ROUND_HALF_UP)).floatValue();
    }

    private String parseOutTemp(String temp) {
        // Only unit 1 converts here, and the value keeps its decimals, unlike the truncated
        // targets that go through parseTemp.
        return getUnit() == 1 ? cenToFahString(temp) : temp;
    }
}
