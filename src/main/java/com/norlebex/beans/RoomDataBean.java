/*
 * Holds one room's thermostat and boiler status as filled by Gson through the SerializedName keys,
 * and turns its raw string fields into display text and numbers. Most getters treat null, empty,
 * "null" and "BNCON" as missing and fall back to a default. The temperature getters go through
 * parseTemp, which converts to Fahrenheit when the unit reads 1 and the model is not "3". TempUp
 * and TempDown move the five preset temperatures in 0.2 steps while keeping them ordered.
 * getNextProgramPoint reads the heating or cooling week schedule against the device clock to find
 * where the current program block ends.
 */
package com.norlebex.beans;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RoomDataBean {

    private String holiday_end_time;//离家模式结束时间
    /**
     * Week schedule used for heating. getNextProgramPoint reads it as day lists indexed 0 for
     * Sunday through 6 for Saturday, each holding 48 half-hour slot values.
     */
    @SerializedName(value = "program_heat")
    private List<List<Integer>> programWeek;
    /**
     * Cooling counterpart of programWeek, with the same day-by-48-slot layout, chosen whenever
     * getSeason() is not "1".
     */
    @SerializedName(value = "program_cool")
    private List<List<Integer>> programCool;
    private String roomMark;//房间模式
    private String season;//冷暖季节
    @SerializedName(value = "advance")
    private String advance;//是否开启预加热
    private String name;//房间名称
    @SerializedName(value = "model")
    private String thModel;//温控器型号
    private String mode;//温控器设备模式
    @SerializedName(value = "comf_temp")
    private String comfT;//舒适温度
    @SerializedName(value = "econ_temp")
    private String saveT;//节能温度
    @SerializedName(value = "frost_temp")
    private String frostT;//防冻温度
    @SerializedName(value = "cool_t3_temp")
    private String coolT3;//高级温度
    @SerializedName(value = "cool_t2_temp")
    private String coolT2;//高级温度
    @SerializedName(value = "temp_now")
    private String tempNow;//当前温度
    @SerializedName(value = "temp_out")
    private String tempOut;//当前室外温度
    @SerializedName(value = "temp_src")
    private int tempSrc;//当前室外温度来源
    @SerializedName(value = "boiler_warm_enable")
    private String heatingEnable;//供暖允许
    @SerializedName(value = "heat_relay")
    private String heating;//加热状态
    @SerializedName(value = "cool_relay")
    private String cooling;//冷却状态
    private String error;//房间错误
    @SerializedName(value = "eS")
    private String errorState;//房间错误
    @SerializedName(value = "battery")
    private String bat;//电池
    @SerializedName(value = "boiler_online")
    private String bcon;//连接状态
    /**
     * Starts at "1", so getCon() returns 1 unless setCon replaces the value.
     */
    private String con = "1";//连接状态，默认是正常的
    @SerializedName(value = "temp_unit")
    private String tempUnit;//温度单位
    @SerializedName(value = "boiler_error_code")
    private String boilerErrorCode;//锅炉错误码
    @SerializedName(value = "cmd_issued")
    private String cmdIssued;//未完成控制指令数
    @SerializedName(value = "wifi_signal")
    private String wifiSignal;//温控器wifi强度
    @SerializedName(value = "boiler_dhw_temp")
    private String dhw;//这个是热水温度的字段
    @SerializedName(value = "fan_relay")
    private String fanRelay;
    //用于判断季节
    @SerializedName(value = "season_menu")
    private String seasonMenu;
    //用于判断锅炉热水是开还是关
    @SerializedName(value = "boiler_dhw_active")
    private String dhwActive;
    // 立即加热时间段
    private String booster;
    // 锅炉运行状态
    @SerializedName(value = "boiler_mode")
    private String boilerMode;

    //获取室外温度
    public String getTempOut() {
        // A missing outdoor temperature yields an empty string, not the "n/a" that getTempNow
        // gives; present values pass through parseTemp for unit conversion.
        return isEmpty(tempOut) ? "" : parseTemp(tempOut);
    }

    private String city;//城市名称

    public String getCity() {
        return isEmpty(city) ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    private String country;

    public String getCountry() {
        return isEmpty(country) ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    private String address;

    public String getAddress() {
        return isEmpty(address) ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getTempSrc() {
        return tempSrc;
    }

    public void setTempSrc(int temp_src) {
        this.tempSrc = temp_src;
    }

    public void setTempOut(String tempOut) {
        this.tempOut = tempOut;
    }

    /**
     * Shared missing-value test for the getters: null and "" via TextUtils, plus the literals
     * "null" and "BNCON" in any letter case. The constant-first comparisons do not throw on a null
     * field.
     */
    private boolean isEmpty(String data) {
        return "null".equalsIgnoreCase(data) || TextUtils.isEmpty(data) || "BNCON".equalsIgnoreCase(data);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThModel() {
        return thModel;
    }

    public void setThModel(String thModel) {
        this.thModel = thModel;
    }

    public String getHoliday_end_time() {
        return holiday_end_time;
    }

    public void setHoliday_end_time(String holiday_end_time) {
        this.holiday_end_time = holiday_end_time;
    }

    public List<List<Integer>> getProgramWeek() {
        if (programWeek == null) {
            // Created lazily and stored, so the caller gets a non-null list and later calls return
            // that same list; changes a caller makes to it stay in this bean.
            programWeek = new ArrayList<>();
        }
        return programWeek;
    }

    public void setProgramWeek(List<List<Integer>> programWeek) {
        this.programWeek = programWeek;
    }

    public List<List<Integer>> getProgramCool() {
        if (programCool == null) {
            programCool = new ArrayList<>();
        }
        return programCool;
    }

    public void setProgramCool(List<List<Integer>> programCool) {
        this.programCool = programCool;
    }

    public int getError() {
        // Missing values map to 0; any other text must parse as an int, or Integer.parseInt throws
        // NumberFormatException. The other int getters follow the same pattern.
        return isEmpty(error) ? 0 : Integer.parseInt(error);
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getTempNow() {
        return isEmpty(tempNow) ? "n/a" : parseTemp(tempNow);
    }

    public void setTempNow(String tempNow) {
        this.tempNow = tempNow;
    }

    public int getHeating() {
        return isEmpty(heating) ? 0 : Integer.valueOf(heating);
    }

    public void setHeating(String heating) {
        this.heating = heating;
    }

    public int getCooling() {
        return isEmpty(cooling) ? 0 : Integer.valueOf(cooling);
    }

    public void setCooling(String cooling) {
        this.cooling = cooling;
    }

    public int getHeatingEnable() {
        return isEmpty(heatingEnable) ? 0 : Integer.parseInt(heatingEnable);
    }

    public void setHeatingEnable(String heatingEnable) {
        this.heatingEnable = heatingEnable;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSeason() {
        // For model "3" the stored season is inverted: "1" becomes "0", and any other value, null
        // included, becomes "1". Other models return the raw value, which may be null.
        // getNextProgramPoint relies on this mapping to choose its schedule.
        if ("3".equalsIgnoreCase(thModel)){
            return "1".equalsIgnoreCase(season) ? "0":"1";
        }else {
            return season;
        }
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public String getRoomMark() {
        return roomMark;
    }

    public void setRoomMark(String roomMark) {
        this.roomMark = roomMark;
    }

    public String getComfT() {
        // A missing preset falls back to "5.0" before conversion, so with Fahrenheit units an
        // absent value reads "41.0" (32 + 1.8 × 5). getSaveT, getFrostT, getCoolT3, getCoolT2 and
        // getDhw work the same way.
        return parseTemp(isEmpty(comfT) ? "5.0" : comfT);
    }

    public void setComfT(String comfT) {
        this.comfT = comfT;
    }

    public String getSaveT() {
        return parseTemp(isEmpty(saveT) ? "5.0" : saveT);
    }

    public void setSaveT(String saveT) {
        this.saveT = saveT;
    }

    public String getFrostT() {
        return parseTemp(isEmpty(frostT) ? "5.0" : frostT);
    }

    public void setFrostT(String frostT) {
        this.frostT = frostT;
    }

    public String getCoolT3() {
        return parseTemp(isEmpty(coolT3) ? "5.0" : coolT3);
    }

    public void setCoolT3(String coolT3) {
        this.coolT3 = coolT3;
    }

    public String getCoolT2() {
        return parseTemp(isEmpty(coolT2) ? "5.0" : coolT2);
    }

    public void setCoolT2(String coolT2) {
        this.coolT2 = coolT2;
    }

    public int geteS() {
        return isEmpty(errorState) ? 0 : Integer.valueOf(errorState);
    }

    public void seteS(String errorState) {
        this.errorState = errorState;
    }

    public String geteC() {
        return isEmpty(boilerErrorCode) ? "" : boilerErrorCode;
    }

    public void seteC(String boilerErrorCode) {
        this.boilerErrorCode = boilerErrorCode;
    }

    public int getBat() {
        return isEmpty(bat) ? 0 : Integer.valueOf(bat);
    }

    public void setBat(String bat) {
        this.bat = bat;
    }

    public int getCon() {
        return isEmpty(con) ? 0 : Integer.parseInt(con);
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getBcon() {
        return bcon;
    }

    public void setBcon(String bcon) {
        this.bcon = bcon;
    }

    //temp_unit : 0 是摄氏温度，1 是 华氏温度
    public int getTempUnit() {
        // Model "3" and a missing unit both force Celsius, and the "0" is written back into the
        // field, so this getter changes state; parseTemp calls it on every conversion. A
        // non-numeric stored unit throws NumberFormatException.
        if ("3".equalsIgnoreCase(thModel) || isEmpty(tempUnit)){
            tempUnit = "0";
        }
        return Integer.parseInt(tempUnit);
    }

    public void setTempUnit(String tempUnit) {
        this.tempUnit = tempUnit;
    }

    public int getCmdIssued() {
        return isEmpty(cmdIssued) ? 0 : Integer.parseInt(cmdIssued);
    }

    public void setCmdIssued(String cmdIssued) {
        this.cmdIssued = cmdIssued;
    }

    public String getWifiSignal() {
        return isEmpty(wifiSignal) ? "N/A" : wifiSignal;
    }

    public void setWifiSignal(String wifiSignal) {
        this.wifiSignal = wifiSignal;
    }

    public String getDhw() {
        return parseTemp(isEmpty(dhw) ? "5.0" : dhw);
    }

    public void setDhw(String dhw) {
        this.dhw = dhw;
    }

    public int getFanRelay() {
        return isEmpty(fanRelay) ? 0 : Integer.parseInt(fanRelay);
    }

    public void setFanRelay(String fanRelay) {
        this.fanRelay = fanRelay;
    }

    public int getSeasonMenu() {
        return isEmpty(this.seasonMenu) ? 0 : Integer.parseInt(this.seasonMenu);
    }

    public void setSeasonMenu(String seasonMenu) {
        this.seasonMenu = seasonMenu;
    }

    public int getDhwActive() {
        return isEmpty(dhwActive) ? 0 : Integer.parseInt(dhwActive);
    }

    public void setDhwActive(String dhwActive) {
        this.dhwActive = dhwActive;
    }

    public int getAdvance() {
        return isEmpty(advance) ? 0 : Integer.parseInt(advance);
    }

    public void setAdvance(String advance) {
        this.advance = advance;
    }

    public int getBooster() {
        return isEmpty(booster) ? 0 : Integer.parseInt(booster);
    }

    public void setBooster(String booster) {
        this.booster = booster;
    }

    public String getBoilerMode() {
        return boilerMode;
    }

    public void setBoilerMode(String boilerMode) {
        this.boilerMode = boilerMode;
    }

    private String cenToFahString(String celsius) {
        // The text must parse as a float, or Float.parseFloat throws NumberFormatException. The
        // input is logged at verbose level before the converted value is returned as text.
        float F = cenToFah(Float.parseFloat(celsius));
        Log.v("摄氏温度", celsius);
        return "" + F;
    }

    private float cenToFah(float C) {
        // Converts and rounds half-up to one decimal; for example, 21.5 gives 32 + 38.7 = 70.7.
        // The float result is widened to a double for BigDecimal, so rounding works on the binary
        // value of that float.
        BigDecimal bd = new BigDecimal(32 + (1.8f * C));
        bd = bd.setScale(1, bd.ROUND_HALF_UP);
        return bd.floatValue();
    }

    //Parsing the temperature ( °F or °C)
    private String parseTemp(String temp) {
        // Model "3" values pass through untouched. Otherwise, unit 1 converts the stored text from
        // Celsius to Fahrenheit, and unit 0 leaves it as it is.
        return "3".equalsIgnoreCase(thModel) ? temp : 1 == getTempUnit() ? cenToFahString(temp) : temp;
    }

    /**
     * @param index T1:预设温度1 / T2:预设温度2 / T3:预设温度3 / C2:高级冷温度2 / C3:高级冷温度3
     * @return 对应索引的温度
     */
    public String getTemp(String index) {
        // Unlike getComfT and its siblings, this returns the stored text without parseTemp, so no
        // unit conversion happens; missing values still become "5.0". The index must be non-null,
        // because a switch on a null String throws NullPointerException. Any unrecognised index
        // returns the current temperature.
        String temp = "";
        switch (index) {
            case "T1"://预设防冻
                temp = isEmpty(frostT) ? "5.0" : frostT;
                break;
            case "T2"://预设节能
                temp = isEmpty(saveT) ? "5.0" : saveT;
                break;
            case "T3"://预设舒适
                temp = isEmpty(comfT) ? "5.0" : comfT;
                break;
            case "C3"://预设制冷3
                temp = isEmpty(coolT3) ? "5.0" : coolT3;
                break;
            case "C2"://预设制冷2
                temp = isEmpty(coolT2) ? "5.0" : coolT2;
                break;
            default:
                temp = isEmpty(tempNow) ? "5.0" : tempNow;
                break;
        }
        return temp;
    }

    /**
     * 修改 1.T1 预案 2.T2 预案 3.T3 预案 4.C2 预案5.C3 预案 的值
     *
     * @param index T1 / T2 / T3 / C2 / C3
     */
    public void TempUp(String index) {
        // A null or empty index does nothing. The cases keep the chain frost ≤ save ≤ comf ≤
        // coolT3 ≤ coolT2, with coolT2 capped near 35, raising one preset by 0.2 per call and
        // writing it back through its setter.
        if (TextUtils.isEmpty(index)) {
            return;
        }
        float temp;
        switch (index) {
            case "T1"://预设防冻 防冻值 小于 节能值
                temp = isEmpty(frostT) ? 5f : Float.valueOf(frostT);
                float save = isEmpty(saveT) ? 5f : Float.valueOf(saveT);
                // The bound is tested before stepping, so a value can pass its neighbour by less
                // than 0.2: frost 19.9 with save 20.0 becomes 20.1.
                if (temp < save) {
                    temp += 0.2f;
                    // Formatted to one decimal with the default Locale. Replacing a decimal comma
                    // keeps the stored text parseable by Float.valueOf in locales that would print
                    // 20.2 as "20,2".
                    setFrostT(String.format("%.1f", temp).replace(",", "."));
                }
                break;
            case "T2"://预设节能 节能值 小于 舒适值
                temp = isEmpty(saveT) ? 5f : Float.valueOf(saveT);
                float comf = isEmpty(comfT) ? 5f : Float.valueOf(comfT);
                if (temp < comf) {
                    temp += 0.2f;
                    setSaveT(String.format("%.1f", temp).replace(",", "."));
                }
                break;
            case "T3"://预设舒适 预设舒适值 小于 预设制冷3
                temp = isEmpty(comfT) ? 5f : Float.valueOf(comfT);
                float cool3 = isEmpty(coolT3) ? 5f : Float.valueOf(coolT3);
                if (temp < cool3) {
                    temp += 0.2f;
                    setComfT(String.format("%.1f", temp).replace(",", "."));
                }
                break;
            case "C2"://预设制冷2 制冷值 小于 35度
                temp = isEmpty(coolT2) ? 5f : Float.valueOf(coolT2);
                // C2 is the top of the chain and is capped by 35 rather than by another preset;
                // because 34.9 passes the test, it can reach 35.1.
                if (temp < 35) {
                    temp += 0.2f;
                    setCoolT2(String.format("%.1f", temp).replace(",", "."));
                }
                break;
            case "C3"://预设制冷3 制冷值 小于 预设制冷2
                temp = isEmpty(coolT3) ? 5f : Float.valueOf(coolT3);
                float cool2 = isEmpty(coolT2) ? 5f : Float.valueOf(coolT2);
                if (temp < cool2) {
                    temp += 0.2f;
                    setCoolT3(String.format("%.1f", temp).replace(",", "."));
                }
                break;
            default:
                break;
        }
    }

    /**
     * 降低 T1 / T2 / T3 / C2 / C3 预案 的值
     *
     * @param index T1 / T2 / T3 / C2 / C3
     */
    public void TempDown(String index) {
        // Mirrors TempUp: each preset is lowered by 0.2 only while above the one beneath it, and
        // frost only while above 5. The same test-before-step overshoot applies, so a value can
        // end up to 0.2 below its bound.
        if (TextUtils.isEmpty(index)) {
            return;
        }
        float temp;
        switch (index) {
            case "T3"://预设舒适 预设舒适值 大于 预设节能值
                temp = isEmpty(comfT) ? 5f : Float.valueOf(comfT);
                float save = isEmpty(saveT) ? 5f : Float.valueOf(saveT);
                if (temp > save) {
                    temp -= 0.2f;
                    setComfT(String.format("%.1f", temp).replace(",", "."));
                }
                break;
            case "T2"://预设节能 预设节能值 大于 预设防冻值
                temp = isEmpty(saveT) ? 5f : Float.valueOf(saveT);
                float frost = isEmpty(frostT) ? 5f : Float.valueOf(frostT);
                if (temp > frost) {
                    temp -= 0.2f;
                    setSaveT(String.format("%.1f", temp).replace(",", "."));
                }
                break;
            case "T1"://预设防冻 防冻值 大于 5度
                temp = isEmpty(frostT) ? 5f : Float.valueOf(frostT);
                if (temp > 5) {
                    temp -= 0.2f;
                    setFrostT(String.format("%.1f", temp).replace(",", "."));
                }
                break;
            case "C3"://预设制冷3 制冷值 大于 预设舒适值
                temp = isEmpty(coolT3) ? 5f : Float.valueOf(coolT3);
                float comf = isEmpty(comfT) ? 5f : Float.valueOf(comfT);
                if (temp > comf) {
                    temp -= 0.2f;
                    setCoolT3(String.format("%.1f", temp).replace(",", "."));
                }
                break;
            case "C2"://预设制冷2 制冷值 大于 预设制冷3
                temp = isEmpty(coolT2) ? 5f : Float.valueOf(coolT2);
                float cool3 = isEmpty(coolT3) ? 5f : Float.valueOf(coolT3);
                if (temp > cool3) {
                    temp -= 0.2f;
                    setCoolT2(String.format("%.1f", temp).replace(",", "."));
                }
                break;
            default:
                break;
        }
    }

    public boolean isHeating() {
        // Heating counts only while boiler heating is allowed, and then either the heat relay or
        // active hot water must read 1. A missing heatingEnable reads as 0, which gives false.
        int heatingEnable = this.getHeatingEnable();
        if (heatingEnable == 0) {
            return false;
        } else {
            return this.getHeating() == 1 || this.getDhwActive() == 1;
        }
    }


    public boolean isCooling() {
        return this.getCooling() == 1;
    }

    public int[] getNextProgramPoint() {
        // Result layout is {day 0..6, half-hour slot 0..47, value of the current block, value at
        // the returned slot}. With an empty schedule, all four entries stay 0.
        int[] result = {0, 0, 0, 0};
        List<List<Integer>> program;
        // getSeason() applies the model "3" inversion. "1" picks the heating program, and anything
        // else picks the cooling one.
        if ("1".equalsIgnoreCase(getSeason())){
            program = getProgramWeek();
        }else {
            program = getProgramCool();
        }
        if (program.isEmpty()) return result;
        Calendar calendar = Calendar.getInstance();
        // Calendar numbers Sunday as 1, so cd runs from 0 for Sunday to 6 for Saturday, matching
        // the outer list index. The program needs seven day lists of 48 entries, or get() throws
        // IndexOutOfBoundsException.
        int cd = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int ch = calendar.get(Calendar.HOUR_OF_DAY);
        int cm = calendar.get(Calendar.MINUTE);
        // half-hour slot of the current time (0..47)
        int startPoint = cm / 30 + ch * 2;
        int fd = 0;
        int fdp = startPoint;
        // thisPoint is the value in force now; for example, Tuesday 14:45 gives cd 2 and
        // startPoint 45/30 + 14*2 = 29, so it reads program.get(2).get(29).
        int thisPoint = program.size() > 0 ? program.get(cd).get(fdp) : 0;
        // Scans forward over up to fourteen day indices, wrapping the schedule with i % 7, for the
        // first slot whose value differs from thisPoint; that slot, where the current block ends,
        // goes into fd and fdp. A day with no change records its slot 47, so if nothing changes
        // the search ends at fd 13, slot 47.
        breakpoint0:
        for (int i = cd; i < 14; i++) {
            int startPoint0 = i == cd ? startPoint : 0;
            for (int j = startPoint0; j < 48; j++) {
                if (thisPoint != program.get(i % 7).get(j)) {
                    fd = i;
                    fdp = j;
                    break breakpoint0;
                } else if (j == 47) {
                    fd = i;
                    fdp = 47;
                }
            }
        }

        // With advance set to 1, the search skips one block further. It first finds the next
        // block's value, then the slot where that block ends, and reports the next block's value
        // as current. Example: value 1 to slot 29, 2 from slot 30, 1 again from 40 gives slot 40,
        // current 2, next 1 instead of slot 30. If no change is found, nextPoint stays 0, so
        // thisPoint becomes 0.
        if (getAdvance() == 1) {
            int nextPoint = 0;
            boolean notFound = true;
            breakpoint0:
            for (int i = cd; i < 14; i++) {
                int startPoint0 = i == cd ? startPoint : 0;
                for (int j = startPoint0; j < 48; j++) {
                    if (notFound) {
                        if (thisPoint != program.get(i % 7).get(j)) {
                            nextPoint = program.get(i % 7).get(j);
                            notFound = false;
                        }
                    } else if (nextPoint != program.get(i % 7).get(j)) {
                        fd = i;
                        fdp = j;
                        break breakpoint0;
                    }
                    if (j == 47) {
                        fd = i;
                        fdp = 47;
                    }
                }
            }
            thisPoint = nextPoint;
        }

        // Day indices 7 to 13 belong to the following week and fold back to 0 to 6. next is then
        // read from that folded day at the found slot.
        fd = fd % 7;
        int day = fd;
        int start = fdp;
        int next = program.get(day).get(start);
        result[0] = day;
        result[1] = start;
        result[2] = thisPoint;
        result[3] = next;

        return result;
    }
}
