/*
 * Holds the state of one heating zone and its boiler. Gson fills it from JSON using the field
 * names, and the class derives display values and schedule positions from that state. Setpoints
 * are stored as strings: the converting getters pass them through parseTemp, which switches to
 * Fahrenheit when unit is 1, while getTemp, TempUp and TempDown work on the raw stored text. The
 * weekly program table is read together with mode, advance, booster and model by
 * getCurrentTempMode, getAdvanceTargetTemp and the change-point search.
 */
package com.norlebex.beans;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

import szacs.com.common.utils.LogUtil;

public class Room196Bean {
    /**
     * Mode numbers matched against mode when getCurrentTempMode is called with isOld177 false;
     * OFF, DHW and any unlisted value fall through to TEMP_FROST.
     */
    public static final int PROGRAM = 0;
    public static final int MANUAL = 1;
    public static final int HOLIDAY = 2;
    public static final int PARTY = 3;
    public static final int OFF = 4;
    public static final int DHW = 5;

    /**
     * Legacy numbering used when isOld177 is true, so the same mode value means something else
     * here: 1 is PARTY_OLD177 but MANUAL above. DHW_OLD177 and OFF_OLD177 are never matched by
     * name and resolve to TEMP_FROST through the default branch.
     */
    public static final int PROGRAM_OLD177 = 0;
    public static final int PARTY_OLD177 = 1;
    public static final int DHW_OLD177 = 2;
    public static final int OFF_OLD177 = 3;

    /**
     * Levels stored in each program cell and returned by getCurrentTempMode; TempUp and TempDown
     * refuse any step that would push frost onto economy, economy onto frost or comfort, or
     * comfort onto economy.
     */
    public static final int TEMP_FROST = 0;
    public static final int TEMP_ECONOMY = 1;
    public static final int TEMP_COMFORT = 2;

    private String city;
    private String country;
    @SerializedName("temp_src")
    private int tempSrc;
    /**
     * Outer index is the day 0..6, which the searches wrap with % 7; each inner list holds one
     * TEMP_* level per slot, with 24 slots when model is "3" and 48 otherwise.
     */
    private List<List<Integer>> program;
    private String comfort_temp;
    private long holiday_end_time;
    private String economy_temp;
    private String RelayCooling;
    private String RelayFan;
    private String RelayHeating;
    private String Online;
    private String frost_temp;
    private String current_temp;
    private String target_temp;
    private int mode;
    private String model;
    private int season;
    private int battery_power;
    /**
     * A value of 1 makes parseTemp convert the stored Celsius text to Fahrenheit; any other value
     * returns the text unchanged.
     */
    private int unit;
    private int cmd_stand_status;
    private int heating_status;
    private int heating_enable;
    private int dhw_active;
    /**
     * Compared with 1 only; in PROGRAM mode advance is checked before booster, and booster is
     * ignored under the legacy numbering.
     */
    private int advance;
    private int booster;
    private String RFSignal;
    private String current_setpoint;

    private String CoolComfortTemp;
    private String CoolEcnomicTemp;

    private BoilerBean boiler;
    private String max_heating_set_point;
    private String min_heating_set_point;
    private String sensor_influence;
    private String climatic_curve;
    private String central_heating_thermostat_OT_set_point;


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getTempSrc() {
        return tempSrc;
    }

    public void setTempSrc(int tempSrc) {
        this.tempSrc = tempSrc;
    }

    public List<List<Integer>> getProgram() {
        return program;
    }

    public void setProgram(List<List<Integer>> program) {
        this.program = program;
    }

    /**
     * Returns the unit-converted value, whereas getTemp, TempUp and TempDown read the raw field.
     */
    public String getComfort_temp() {
        return parseTemp(comfort_temp);
    }

    public void setComfort_temp(String comfort_temp) {
        this.comfort_temp = comfort_temp;
    }

    public long getHoliday_end_time() {
        return holiday_end_time;
    }

    public void setHoliday_end_time(long holiday_end_time) {
        this.holiday_end_time = holiday_end_time;
    }

    public String getEconomy_temp() {
        return parseTemp(economy_temp);
    }

    public void setEconomy_temp(String economy_temp) {
        Log.d("RoomBean", " setEconomy_temp economy_temp = " + economy_temp);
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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getBattery_power() {
        return battery_power;
    }

    public void setBattery_power(int battery_power) {
        this.battery_power = battery_power;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getCmd_stand_status() {
        return cmd_stand_status;
    }

    public void setCmd_stand_status(int cmd_stand_status) {
        this.cmd_stand_status = cmd_stand_status;
    }

    public int getHeating_status() {
        return heating_status;
    }

    public void setHeating_status(int heating_status) {
        this.heating_status = heating_status;
    }

    public int getHeating_enable() {
        return heating_enable;
    }

    public void setHeating_enable(int heating_enable) {
        this.heating_enable = heating_enable;
    }

    public int getDhw_active() {
        return dhw_active;
    }

    public void setDhw_active(int dhw_active) {
        this.dhw_active = dhw_active;
    }

    public int getAdvance() {
        return advance;
    }

    public void setAdvance(int advance) {
        this.advance = advance;
    }

    public int getBooster() {
        return booster;
    }

    public void setBooster(int booster) {
        this.booster = booster;
    }

    public String getRFSignal() {
        return RFSignal;
    }

    public void setRFSignal(String RFSignal) {
        this.RFSignal = RFSignal;
    }

    public String getCurrent_setpoint() {
        return current_setpoint;
    }

    public void setCurrent_setpoint(String current_setpoint) {
        this.current_setpoint = current_setpoint;
    }

    /**
     * Returned raw, without the Fahrenheit conversion the heating setpoints get.
     */
    public String getCoolComfortTemp() {
        return CoolComfortTemp;
    }

    public void setCoolComfortTemp(String coolComfortTemp) {
        CoolComfortTemp = coolComfortTemp;
    }

    public String getCoolEcnomicTemp() {
        return CoolEcnomicTemp;
    }

    public void setCoolEcnomicTemp(String coolEcnomicTemp) {
        CoolEcnomicTemp = coolEcnomicTemp;
    }

    public String getOnline() {
        return Online;
    }

    public void setOnline(String online) {
        Online = online;
    }

    public String getRelayCooling() {
        return RelayCooling;
    }

    public void setRelayCooling(String relayCooling) {
        RelayCooling = relayCooling;
    }

    public String getRelayFan() {
        return RelayFan;
    }

    public void setRelayFan(String relayFan) {
        RelayFan = relayFan;
    }

    public String getRelayHeating() {
        return RelayHeating;
    }

    public void setRelayHeating(String relayHeating) {
        RelayHeating = relayHeating;
    }

    public BoilerBean getBoiler() {
        return boiler;
    }

    public void setBoiler(BoilerBean boiler) {
        this.boiler = boiler;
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

    public String getCentral_heating_thermostat_OT_set_point() {
        return central_heating_thermostat_OT_set_point;
    }

    public void setCentral_heating_thermostat_OT_set_point(String central_heating_thermostat_OT_set_point) {
        this.central_heating_thermostat_OT_set_point = central_heating_thermostat_OT_set_point;
    }

    /**
     * Resolves which TEMP_* level applies at the given day and slot. In program mode an active
     * advance wins and yields the next different level of the day; otherwise the schedule cell is
     * used, except that booster forces TEMP_COMFORT under the new numbering. Example: new PROGRAM
     * mode, advance 0, booster 1 gives TEMP_COMFORT whatever the cell holds.
     */
    public int getCurrentTempMode(boolean isOld177, int day, int hour) {
        if (isOld177) {
            switch (getMode()) {
                case PROGRAM_OLD177:
                    if (getAdvance() == 1)//提前
                        return getAdvanceTargetTemp(day,hour);
                    // Legacy numbering has no booster check, so the schedule cell is returned
                    // directly.
                    return getProgram().get(day).get(hour);
                case PARTY_OLD177:
                    return TEMP_COMFORT;
                default:
                    return TEMP_FROST;
            }
        } else {

            switch (getMode()) {
                case PROGRAM:
                    if (getAdvance() == 1)//提前
                        return getAdvanceTargetTemp(day,hour);
                    return getBooster() == 1 ? TEMP_COMFORT : getProgram().get(day).get(hour);
                case MANUAL:
                    return TEMP_COMFORT;
                case HOLIDAY:
                    return TEMP_ECONOMY;
                case PARTY:
                    return TEMP_COMFORT;
                default:
                    return TEMP_FROST;
            }
        }
    }

    /**
     * Picks a raw stored string by tag, with no Fahrenheit conversion, and substitutes "5.0"
     * whenever isEmpty rejects it; an unknown tag falls back to current_temp.
     */
    public String getTemp(String tag) {
        switch (tag) {
            case "C2":
                return isEmpty(CoolComfortTemp) ? "5.0" : CoolComfortTemp;
            case "C3":
                return isEmpty(CoolEcnomicTemp) ? "5.0" : CoolEcnomicTemp;
            case "T1":
                return isEmpty(frost_temp) ? "5.0" : frost_temp;
            case "T2":
                return isEmpty(economy_temp) ? "5.0" : economy_temp;
            case "T3":
                return isEmpty(comfort_temp) ? "5.0" : comfort_temp;
            default:
                return isEmpty(current_temp) ? "5.0" : current_temp;
        }
    }

    /**
     * Requires boiler to be set; its outdoor reading is converted the same way as the room
     * setpoints.
     */
    public String getTempOut() {
        return parseTemp(getBoiler().getOutdoor_probe_temp());
    }



    /**
     * Finds the level an advance switches to: the first slot from hour onward in the same day
     * whose level differs from the current cell. If the rest of the day never changes, the
     * fallback is TEMP_ECONOMY when the current level is comfort and TEMP_COMFORT otherwise.
     * Example: a day of [0,0,2,...] at hour 1 starts at level 0, skips slot 1 and returns 2 from
     * slot 2.
     */
    public int getAdvanceTargetTemp(int week, int hour) {

        int temp = TEMP_COMFORT;
        //当前的温度模式
        int currenttemp = getProgram().get(week).get(hour);
        if (currenttemp == TEMP_COMFORT) {
            temp = TEMP_ECONOMY;
        }
        //判断当前的温度模式是否与前后的模式温度一致，
        //是一致，继续向前查找，
        //不一致的话，则当前的温度模式就是要设置的提前目标温度
        int maxindex = getModel().equals("3") ? 24 : 48;
        // The loop starts at hour itself, which always equals currenttemp, so the first real
        // comparison is with the following slot.
        for (int i = hour; i < maxindex; i++) {
            if (currenttemp != getProgram().get(week).get(i)) {
                temp = getProgram().get(week).get(i);
                break;
            }
        }

        return temp;
    }


    /**
     * 获取下一个程序查询点
     */
    public int[] getNextRealProgramDataChangePoint(int week, int hour) {

        //表示下一天
        int nextWeek = (week + 1) % 7;
        // Returns {day, slot, level} of the next change the zone will actually follow. Without an
        // advance this is the plain search from (week, hour). With an advance, the schedule counts
        // only once it reaches the advance level: the search resumes from the first slot today
        // that holds that level, or from tomorrow's first slot if that slot holds it; otherwise
        // tomorrow's first slot is itself the change.
        int advanceTemp = 0;
        boolean resultFlag = false;
        if (getAdvance() == 1) {
            advanceTemp = getAdvanceTargetTemp(week, hour);
            //求当前天提前之后的目标温度，
            //判断在当前天提前之后的温度模式是否存在相同的
            //是，则在当前天中查找第一个不一样的温度模式
            //否，则结束，查询下一天的第一个温度模式，
            //重复以上步骤
            int maxindex = getModel().equals("3") ? 24 : 48;
            int changeHour = 0;
            // advanceTemp always differs from the cell at hour, so a match marks where the
            // schedule first reaches the advance level. When getAdvanceTargetTemp used its
            // fallback, the rest of the day is flat, nothing matches and the next day is checked.
            for (int i = hour; i < maxindex; i++) {
                if (advanceTemp == getProgram().get(week).get(i)) {
                    resultFlag = true;
                    changeHour = i;
                    break;
                }
            }
            //计算从changeHour开始第一个不同的温度模式，
            // 返回值为当前天，如果一天中只有一个模式，则为当前周的下一天
            if (resultFlag)
                return getNextProgramDataChangePoint(week, changeHour);
            else {
                // Example: with advanceTemp 2 and tomorrow starting at 2, the result is the first
                // change after that opening run of 2s.
                if (program.get(nextWeek).get(0) == advanceTemp) {
                    return getNextProgramDataChangePoint(nextWeek, 0);
                } else
                    return new int[]{nextWeek, 0, program.get(nextWeek).get(0)};
            }
        } else {
            return getNextProgramDataChangePoint(week, hour);
        }

    }

    /**
     * 计算从某一点开始第一个不同的温度模式
     *
     * @param startWeekday 开始星期几
     * @param startHour    开始小时
     * @return {星期几, 小时, 温度模式}
     */
    private int[] getNextProgramDataChangePoint(int startWeekday, int startHour) {
        // Returns the first cell after the start whose level differs from the start cell, as {day
        // % 7, slot, level}; if every scanned cell matches, the start point and its own level are
        // returned.
        int startTemp = program.get(startWeekday).get(startHour);
        int resultTemp = startTemp;
        int resultWeek = startWeekday;
        int resultHour = startHour;
        boolean resultFlag = false;
        //从开始点起最多向后查找两周，找到第一个不同的温度模式为止
        for (int i = startWeekday; i < 14 && !resultFlag; i++) {

            int maxindex = getModel().equals("3") ? 24 : 48;

            // Only the first day starts at startHour; later days start at slot 0. The outer index
            // runs from startWeekday to 13 and wraps with % 7, so a start on day 5 visits days 5,
            // 6, 0, ..., 6, nine days in all.
            int init = i == startWeekday ? startHour : 0;
            for (int j = init; j < maxindex; j++) {
                if (startTemp != program.get(i % 7).get(j)) {
                    resultTemp = program.get(i % 7).get(j);
                    resultWeek = i % 7;
                    resultHour = j;
                    // Setting j to maxindex ends the inner loop and resultFlag ends the outer one,
                    // so the earliest differing cell is kept.
                    j = maxindex;
                    resultFlag = true;
                }
            }

        }
        return new int[]{resultWeek, resultHour, resultTemp};
    }


    /**
     * Nested JSON object for the boiler; only outdoor_probe_temp is used elsewhere in this class,
     * through getTempOut.
     */
    public static class BoilerBean {
        private ErrorBean error;
        private String work_mode;
        private int online;
        private String model;
        private String heating_enable;
        private String dhw_current_temp;
        private String outdoor_probe_temp;

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getHeating_enable() {
            return heating_enable;
        }

        public void setHeating_enable(String heating_enable) {
            this.heating_enable = heating_enable;
        }

        public ErrorBean getError() {
            return error;
        }

        public void setError(ErrorBean error) {
            this.error = error;
        }

        public String getWork_mode() {
            return work_mode;
        }

        public void setWork_mode(String work_mode) {
            this.work_mode = work_mode;
        }

        public String getDhw_current_temp() {
            return dhw_current_temp;
        }

        public void setDhw_current_temp(String dhw_current_temp) {
            this.dhw_current_temp = dhw_current_temp;
        }

        /**
         * 室外温度
         */
        public String getOutdoor_probe_temp() {
            return outdoor_probe_temp;
        }

        public void setOutdoor_probe_temp(String outdoor_probe_temp) {
            this.outdoor_probe_temp = outdoor_probe_temp;
        }

        public static class ErrorBean {
            private int code;
            private int lock;
            private int status;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getLock() {
                return lock;
            }

            public void setLock(int lock) {
                this.lock = lock;
            }

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }
        }
    }


    /**
     * Raises one setpoint by 0.2, chosen by tag: T1 for frost, T2 for economy, T3 for comfort. Any
     * other tag, or a null or empty tag, does nothing. A stored value rejected by isEmpty counts
     * as 5.0. T1 and T2 stay strictly below the next level up, and T3 stops once it reaches 35.0.
     */
    public void TempUp(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        switch (tag) {
            case "T1":
                // Text that passes isEmpty but is not a number makes Float.valueOf throw
                // NumberFormatException.
                float value = isEmpty(frost_temp) ? 5.0f : Float.valueOf(frost_temp);
                float limit = isEmpty(economy_temp) ? 5.0f : Float.valueOf(economy_temp);
                Log.d("RoomBean", " T1 limit = " + limit + " value = " + value);
                // The step is taken only when the result stays below the limit: frost 6.0 with
                // economy 7.0 gives 6.0 < 6.8, so frost becomes "6.2". String.format uses the
                // default locale, so a decimal comma is replaced with a dot to keep the text
                // parseable on the next step.
                if (value < (limit - 0.2f))
                    this.setFrost_temp(String.format("%.1f", (value + 0.2f)).replace(",", "."));
                LogUtil.d("Room196Bean", "TempUp T1 value: " + this.frost_temp);
                break;
            case "T2":
                value = isEmpty(economy_temp) ? 5.0f : Float.valueOf(economy_temp);
                limit = isEmpty(comfort_temp) ? 5.0f : Float.valueOf(comfort_temp);
                Log.d("RoomBean", " T2 limit = " + limit + " value = " + value);
                if (value < (limit - 0.2f))
                    this.setEconomy_temp(String.format("%.1f", (value + 0.2f)).replace(",", "."));
                LogUtil.d("Room196Bean", "TempUp T2 value: " + this.economy_temp);
                break;
            case "T3":
                value = isEmpty(comfort_temp) ? 5.0f : Float.valueOf(comfort_temp);
                limit = 35.0f;
                Log.d("RoomBean", " T3 limit = " + limit + " value = " + value);
                // Tests the current value rather than value + 0.2, so 34.8 steps to 35.0 and then
                // stops.
                if (value < limit)
                    this.setComfort_temp(String.format("%.1f", (value + 0.2f)).replace(",", "."));
                LogUtil.d("Room196Bean", "TempUp T3 value: " + this.comfort_temp);
                break;
        }
    }

    /**
     * Lowers one setpoint by 0.2, using the same tags and the same 5.0 fallback as TempUp. T1 has
     * a floor of 5.0; T2 must stay above frost and T3 above economy after the step.
     */
    public void TempDown(String tag) {
        if (TextUtils.isEmpty(tag)) return;
        switch (tag) {
            case "T1":
                float value = isEmpty(frost_temp) ? 5.0f : Float.valueOf(frost_temp);
                float limit = 5.0f;
                Log.d("RoomBean", " T1 limit = " + limit + " value = " + value);
                // Tests the current value, so 5.4 steps to 5.2, then to 5.0, and stops there.
                if (value > limit)
                    this.setFrost_temp(String.format("%.1f", (value - 0.2f)).replace(",", "."));
                LogUtil.d("Room196Bean", "TempDown T1 value: " + this.frost_temp);
                break;
            case "T2":
                value = isEmpty(economy_temp) ? 5.0f : Float.valueOf(economy_temp);
                limit = isEmpty(frost_temp) ? 5.0f : Float.valueOf(frost_temp);
                Log.d("RoomBean", " T2 limit = " + limit + " value = " + value);
                // Example: economy 6.0 over frost 5.0 gives 5.8 > 5.0, so economy becomes "5.8";
                // economy 5.1 over frost 5.0 stays put, because 4.9 is not above 5.0.
                if ((value - 0.2f) > limit)
                    this.setEconomy_temp(String.format("%.1f", (value - 0.2f)).replace(",", "."));
                LogUtil.d("Room196Bean", "TempDown T2 value: " + this.economy_temp);
                break;
            case "T3":
                value = isEmpty(comfort_temp) ? 5.0f : Float.valueOf(comfort_temp);
                limit = isEmpty(economy_temp) ? 5.0f : Float.valueOf(economy_temp);
                Log.d("RoomBean", " T3 limit = " + limit + " value = " + value);
                if ((value - 0.2f) > limit)
                    this.setComfort_temp(String.format("%.1f", (value - 0.2f)).replace(",", "."));
                LogUtil.d("Room196Bean", "TempDown T3 value: " + this.comfort_temp);
                break;
        }
    }

    /**
     * Treats null, empty, and the literal texts "null" and "BNCON" in any letter case as absent,
     * so callers substitute 5.0.
     */
    private boolean isEmpty(String data) {
        return "null".equalsIgnoreCase(data) || TextUtils.isEmpty(data) || "BNCON".equalsIgnoreCase(data);
    }

    private String cenToFahString(String temp) {
        // Parses the stored text as Celsius and returns the converted float's string form; for
        // example "21.5" gives "70.7".
        float t = cenToFah(Float.parseFloat(temp));
        Log.v("摄氏温度", temp);
        return t + "";
    }

    private float cenToFah(float t) {
        // Computes t * 1.8 + 32 and rounds half up to one decimal; 21.5 * 1.8 = 38.7, plus 32
        // gives 70.7.
        BigDecimal b = new BigDecimal(t * 1.8f + 32.0f);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private String parseTemp(String temp) {
        String res = temp;
        if (getUnit() == 1) {
            res = cenToFahString(temp);
        }
        return res;
    }
}
