/*
 * Builds the key-value request parameter maps the app sends to its server. Most builders start
 * from getBaseParams, which reads the stored user id, token, box id and thermostat id from shared
 * preferences on each call, then add or overwrite a few keys. Builders that return
 * Map<String,Object> put Integer values or a JSONArray in beside the strings. The schedule
 * builders turn per-slot arrays into packed integers: bits per half-hour, a nibble per half-hour,
 * or binary digits per hour. getRegisterMap validates its input first and returns null after
 * showing a toast, so callers must check for null.
 */
package com.norlebex.api;

import android.text.TextUtils;
import android.util.Log;

import com.norlebex.thermostat.BaseURL;
import com.norlebex.beans.Program196Bean;
import com.norlebex.beans.SettingsBean;
import com.norlebex.control.Centigrade;
import com.norlebex.database.SharedPreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;

import szacs.com.common.utils.DataUtil;
import szacs.com.common.utils.InputUtil;
import szacs.com.common.utils.LogUtil;
import szacs.com.common.utils.ToastUtils;

public class ParamsMapUtils {
    /**
     * Checks run in a fixed order: empty username, username format, empty password, password
     * format, empty email, email format. The first failure shows its toast and returns null at
     * once. The code argument is stored unchecked, even when null, since HashMap accepts null
     * values.
     */
    public static Map<String,String> getRegisterMap(String username, String pwd1, String email, String code,boolean issubAccount){
        if (TextUtils.isEmpty(username)) {
            ToastUtils.ShowToast(BaseURL.getContext(),"please input username");
            return null;
        }
        if (!InputUtil.isUsername(username)){
            ToastUtils.ShowToast(BaseURL.getContext(),"Username must be a group of alphabet, digit or underscore, length from 4 to 25 bytes.");
            return null;
        }
        if (TextUtils.isEmpty(pwd1)){
            ToastUtils.ShowToast(BaseURL.getContext(),"please input password...");
            return null;
        }
        if (!InputUtil.isPasswordValid(pwd1)){
            ToastUtils.ShowToast(BaseURL.getContext(),"Password must be a group of alphabet or digit, length from 6 to 40 bytes.");
            return null;
        }
        if (TextUtils.isEmpty(email)){
            ToastUtils.ShowToast(BaseURL.getContext(),"please input email");
            return null;
        }
        if (!InputUtil.isEmail(email)){
            ToastUtils.ShowToast(BaseURL.getContext(),"Email format error.");
            return null;
        }


        Map<String, String> params = new HashMap<>();
        params.put("username",username);
        params.put("password",pwd1);
        params.put("email", email);
        params.put("code",code);
        // admin_id is added only when issubAccount is true.
        if (issubAccount)
            params.put("admin_id",getUserId());
        return params;
    }

    /**
     * This and the other stored-value getters pass an empty string as the default, so a missing
     * key gives "" rather than null.
     */
    public static String getCurrentBoxId(){
        return SharedPreferenceUtils.getStringData("boxId", "");
    }

    public static String getCurrentTherId(){
        return SharedPreferenceUtils.getStringData("therId", "");
    }

    public static String getCurrentTherType(){return SharedPreferenceUtils.getStringData("therType","");}

    public static String getCurrentTherName(){
        return SharedPreferenceUtils.getStringData("name","");
    }

    public static String getCurrentBoilerType() {
        return SharedPreferenceUtils.getStringData("boilerType","");
    }


    /**
     * Reads the password through DataUtil with the app context rather than SharedPreferenceUtils,
     * casting the stored object to String and giving no default.
     */
    public static String getPassWord() {
        return (String)DataUtil.GetData(BaseURL.getContext(), "password");
    }


    public static String getUserId(){
        return SharedPreferenceUtils.getStringData("uid", "");
    }

    /**
     * Returns a fresh HashMap on each call, so callers may add keys or overwrite thermostat_id
     * without affecting other requests. The same uid goes out under both "user_id" and "id".
     */
    public static Map<String,String> getBaseParams(){
        Map<String,String> map = new HashMap<>();
        map.put("user_id", ParamsMapUtils.getUserId());
        map.put("id", ParamsMapUtils.getUserId());
        map.put("wifi_box_id", ParamsMapUtils.getCurrentBoxId());
        map.put("token", ParamsMapUtils.getToken());
        map.put("thermostat_id", ParamsMapUtils.getCurrentTherId());
        return map;
    }

    /**
     * Built from scratch and reads nothing from preferences, so no user id or token is included.
     */
    public static Map<String,String> getLoginParams(String username,String password, String version){
        Map<String,String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("version", version);
        return params;
    }


    public static Map<String,String> unitParams(String unit){
        Map<String,String> map = getBaseParams();
        map.put("unit", unit);
        return map;
    }

    /**
     * The second value is the default time zone's raw offset in whole seconds, without daylight
     * saving. For example, UTC+8 gives 28800000 ms, which becomes "28800". Daylight status travels
     * separately in daylight. The time string uses the device's local zone.
     */
    public static Map<String,String> getBindParams(String boxid, String daylight) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        TimeZone tz = TimeZone.getDefault();
        int rawOffset = tz.getRawOffset();
        int second = rawOffset / 1000;

        Map<String,String> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", boxid);
        params.put("time", simpleDateFormat.format(new Date()));
        params.put("second", second + "");
        params.put("daylight", daylight);
        params.put("token", getToken());
        return params;
    }

    /**
     * selectData must hold at least 48 entries, read in order. The packing loop expects each entry
     * to be 0 or 1. The result goes in as a JSONArray of six ints, which is why the map's values
     * are Object.
     */
    public static Map<String,Object> getUpdateProDHWParams(int[] selectData, String day) {
        Map<String,Object> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("token", getToken());
        params.put("day", day);
        JSONArray jsonArray = new JSONArray();
        // Packs 48 on/off slots into 6 bytes, lowest slot in the lowest bit
        int[] arr6Program = new int[]{0,0,0,0,0,0};
        for (int i = 0; i< 6; i ++){
            for (int j = 0 ; j<8; j++){
                // Slot 8*i+j lands in bit j of byte i. For example, slots 0 and 2 on and slots 1
                // and 3 to 7 off make byte 0 equal 1 + 4 = 5.
                arr6Program[i] |= selectData[8 * i + j] << j;
            }
            jsonArray.put(arr6Program[i]);
        }
        params.put("program",jsonArray);
        return params;
    }

    /**
     * reDate is sent unchanged as a decimal string under time_stamp, on top of the base fields.
     */
    public static Map<String,String> setHolidayParams(long reDate) {
        Map<String, String> params = getBaseParams();
        params.put("time_stamp", reDate+"");
        return params;
    }

    /**
     * selected needs at least seven entries, Sunday first. Each day goes out as Integer 1 or 0
     * instead of a string.
     */
    public static Map<String,Object> applyDHWParams(int day, boolean[] selected) {
        Map<String,Object> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("thermostat_id", getCurrentTherId());
        params.put("token", getToken());
        params.put("day_template",day);
        params.put("sun",selected[0] ? 1 : 0);
        params.put("mon",selected[1] ? 1 : 0);
        params.put("tues", selected[2] ? 1 : 0);
        params.put("wed",  selected[3] ? 1 : 0);
        params.put("thur", selected[4] ? 1 : 0);
        params.put("fri",  selected[5] ? 1 : 0);
        params.put("sat",  selected[6] ? 1 : 0);
        return params;
    }

    /**
     * Builds the same keys and values as applyDHWParams from the same inputs.
     */
    public static Map<String,Object> ApplyToParams(int day, boolean[] selected) {
        Map<String,Object> params = new HashMap<>();
        params.put("user_id", getUserId());
        params.put("wifi_box_id", getCurrentBoxId());
        params.put("thermostat_id", getCurrentTherId());
        params.put("token", getToken());
        params.put("day_template",day);
        params.put("sun",selected[0]? 1 : 0);
        params.put("mon",selected[1]? 1 : 0);
        params.put("tues",selected[2]? 1 : 0);
        params.put("wed",selected[3]? 1 : 0);
        params.put("thur",selected[4]? 1 : 0);
        params.put("fri",selected[5]? 1 : 0);
        params.put("sat",selected[6]? 1 : 0);
        return params;
    }

    /**
     * The mode goes out as a decimal string under "mode". setBoilerModeParams builds an identical
     * map.
     */
    public static Map<String, String> setModeParams(int mode) {
        Map<String, String> map = getBaseParams();
        map.put("mode", mode+"");
        return map;
    }

    public static Map<String, String> setBoilerModeParams(int mode) {
        Map<String, String> map = getBaseParams();
        map.put("mode", mode+"");
        return map;
    }

    /**
     * Reads the first inner list of the bean's program and needs at least 48 values there. Each
     * hour i takes slots 2i and 2i+1, with the earlier slot in the high nibble. For example,
     * values 2 and 3 give (0<<4|2)=2, then (2<<4|3)=35, sent as "35". The result goes out as
     * program0 to program23.
     */
    public static Map<String,String> getUpdateProgramParams(Program196Bean program196Bean, int day) {
        Map<String,String> params = getBaseParams();
        params.put("day", day+"");
        int[] tempP = new int[24];
        for (int i = 0; i < 24; i ++){
            tempP[i] = 0;
        }

        // Each hour holds two half-hour slots, one per nibble
        for (int i = 0; i< 24; i++){
            for (int j = 0; j< 2; j++)
                tempP[i] = tempP[i] << 4 |  (program196Bean.getProgram().get(0).get(i * 2 + j));
        }
        for (int i = 0; i < 24; i ++){
            params.put("program"+i , tempP[i]+"");
        }
        return params;
    }
    /**
     * Sends the 48 values from the first inner program list unchanged, one per key, program0 to
     * program47, with no packing.
     */
    public static Map<String,String> getUpdate196ProgramParams(Program196Bean program196Bean, int day) {
        Map<String,String> params = getBaseParams();
        params.put("day", day+"");
        int[] tempP = new int[48];
        for (int i = 0; i < 48; i ++){
            tempP[i] = 1;
        }

        for (int i = 0; i< 48; i++){
            tempP[i] = (program196Bean.getProgram().get(0).get(i));
        }
        for (int i = 0; i < 48; i ++){
            params.put("program"+i , tempP[i]+"");
        }
        return params;
    }

    /**
     * Expects each of the 24 hourly values to be 1 or 2, so each appended digit is 0 or 1. Hour 0
     * becomes the most significant bit of program0. For example, hours 0 to 7 with values
     * 1,1,1,1,1,1,2,2 give "00000011", which parses as 3.
     */
    public static Map<String,String> getUpdate177NoBgProgramParams(Program196Bean program196Bean, int day) {
        Map<String,String> params = getBaseParams();
        params.put("day", day+"");
        // Hourly values 1/2 become bits 0/1, grouped into three 8-hour bytes
        StringBuilder mor = new StringBuilder();
        StringBuilder noon = new StringBuilder();
        StringBuilder night = new StringBuilder();
        for (int i = 0; i < 24 ; i++){
            int t = program196Bean.getProgram().get(0).get(i) - 1;
            if (i < 8){
                mor.append(t);
            }else if(i >= 8 && i < 16){
                noon.append(t);
            }else {
                night.append(t);
            }
        }

        // Radix 2 turns each 8-digit string into a value from 0 to 255.
        int morProgram = Integer.parseInt(mor.toString(), 2);
        int noonProgram = Integer.parseInt(noon.toString(), 2);
        int nightProgram = Integer.parseInt(night.toString(), 2);
        params.put("program0" , morProgram+"");
        params.put("program1" , noonProgram+"");
        params.put("program2" , nightProgram+"");
        return params;
    }


    /**
     * Same nibble layout as getUpdateProgramParams, but each slot value is raised by 1 before
     * packing. For example, slots 0 and 1 give 1 and 2, then (1<<4|2)=18. selectData needs at
     * least 48 entries.
     */
    public static Map<String,String> getUpdateProCoolParams(int[] selectData, int day) {
        int[] tempP = new int[24];
        for (int i = 0; i < 24; i ++){
            tempP[i] = 0;
        }

        for (int i = 0; i< 24; i++){
            for (int j = 0; j< 2; j++)
                tempP[i] = tempP[i] << 4 | (selectData[i*2 + j] + 1);
        }
        Map<String,String> params = getBaseParams();
        params.put("day", day+"");
        for (int i = 0; i < 24; i ++){
            params.put("program" + i , tempP[i]+"");
        }
        return params;
    }

    /**
     * Concatenating with "" turns a null unit, season, min, max or influence into the text "null".
     * climatic_curve is put as is, so a null curve stays null.
     */
    public static Map<String,String> getSettingsParams(SettingsBean settingsBean){
        String min = settingsBean.getMinTempSetPoint();
        String max = settingsBean.getMaxTempSetPoint();
        String curve = settingsBean.getTempCurver();
        Map<String,String> params = getBaseParams();
        params.put("unit", settingsBean.getUnit() + "");
        params.put("season", settingsBean.getSeason() + "");
        params.put("max_heating_set_point", max + "");
        params.put("sensor_influence", settingsBean.getSensorInfluence() + "");
        params.put("min_heating_set_point", min + "");
        params.put("climatic_curve", curve);
        return params;

    }

    /**
     * Index and value are passed through as given strings, without parsing.
     */
    public static Map<String, String> setTSPParams(String indexStr, String tempStr) {
        Map<String, String> params = getBaseParams();
        params.put("index", indexStr);
        params.put("value", tempStr);
        return params;
    }

    /**
     * Replaces the stored current thermostat id from the base map with therId, so the mode goes to
     * the given thermostat.
     */
    public static Map<String, String> setModeParams(int mode, String therId) {
        Map<String, String> map = getBaseParams();
        map.put("thermostat_id", therId);
        map.put("mode", mode+"");
        return map;
    }

    /**
     * Like the mode overload, this replaces the base thermostat_id with therId.
     */
    public static Map<String, String> setRoomNameParams(String therId, String name) {
        Map<String, String> params = getBaseParams();
        params.put("thermostat_id", therId);
        params.put("name", name);
        return params;
    }

    public static Map<String, String> setUnit(int unit) {
        Map<String, String> map = getBaseParams();
        map.put("unit", unit+"");
        return map;
    }

    /**
     * Each temperature is rendered by Centigrade.getCenString(false) before being added, then the
     * whole map is written to the debug log.
     */
    public static Map<String, String> setCEFTempParams(Centigrade cc, Centigrade ec, Centigrade fc) {
        Map<String, String> map = getBaseParams();
        map.put("comfort_temp", cc.getCenString(false));
        map.put("economy_temp", ec.getCenString(false));
        map.put("frost_temp", fc.getCenString(false));
        LogUtil.d("setCEFTempParams>>>>>>>>>>>>>>", "setCEFTempParams: " + map);

        return map;
    }


    public static Map<String, String> setAdvanceParams(int isActive) {
        Map<String, String> map = getBaseParams();
        map.put("advance", isActive+"");
        return map;
    }


    /**
     * Only thermostat_id is replaced; every other base field stays as stored.
     */
    public static Map<String, String> RemoveThermostatParams(String therId) {
        Map<String, String> map = getBaseParams();
        map.put("thermostat_id", therId);
        return map;
    }

    /**
     * An absent token yields "", which getBaseParams then sends as an empty token.
     */
    public static String getToken() {
        return SharedPreferenceUtils.getStringData("token", "");

    }

    /**
     * Uses the same raw-offset seconds and local time format as getBindParams, but on top of the
     * base map, so thermostat_id and the duplicate id are included too.
     */
    public static Map<String, String> syncTimeParams(String daylight) {
        TimeZone tz = TimeZone.getDefault();
        int rawOffset = tz.getRawOffset();
        int second = rawOffset / 1000;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Map<String, String> map = ParamsMapUtils.getBaseParams();
        map.put("second", second + "");
        map.put("daylight", daylight);
        map.put("time", simpleDateFormat.format(new Date()));
        LogUtil.d("syncTimeParams","Params: " + map);
        return map;
    }

    public static Map<String, String> setSeasonParams(int season) {
        Map<String, String> map = getBaseParams();
        map.put("season", season+"");
        return map;
    }

    public static Map<String, String> setWarmEnableParams(int isEnable) {
        Map<String, String> map = getBaseParams();
        map.put("enable", isEnable+"");
        return map;
    }

    public static Map<String, String> setDHWTempParams(String dhwTemp) {
        Map<String, String> map = getBaseParams();
        LogUtil.d("setDHWTempParams", "setDHWTempParams : " + dhwTemp);
        map.put("temp", dhwTemp);
        return map;
    }


    /**
     * A dotted value splits into integer and fraction parts, so "21.5" sends "21" and "5". A value
     * without a dot keeps the default fraction, so "21" sends "21" and "0". With more than one
     * dot, only the first two pieces are used.
     */
    public static Map<String, String> setTemperatureParams(int tempMode, String temp) {
        String[] str = new String[]{"5","0"};
        if (temp.contains(".")){
            str = temp.split("\\.");
        }else {
            str[0] = temp;
        }
        Map<String,String> map = getBaseParams();
        map.put("temp_mode", tempMode+"");
        map.put("integer_part", str[0]);
        map.put("fraction_part", str[1]);
        return map;
    }

    /**
     * The parts are split the same way as in setTemperatureParams, then rejoined and parsed.
     * Float.valueOf throws NumberFormatException on non-numeric text. Values above 35 are clamped
     * to "35.0", for example "36.5" becomes "35.0", but there is no lower bound. "20" is sent as
     * "20.0".
     */
    public static Map<String, String> setTempParams(String temp) {
        String[] str = new String[]{"5","0"};
        if (temp.contains(".")){
            str = temp.split("\\.");
        }else {
            str[0] = temp;
        }
        Float tempf = Float.valueOf(str[0]+"."+str[1]);
        if (tempf > 35){
            str[0] = "35";
            str[1] = "0";
        }
        Map<String,String> map = getBaseParams();
        map.put("temp", str[0]+"."+str[1]);
        return map;
    }

    /**
     * The five temperatures go into one JSONArray in a fixed order: T2, T3, comfort, eco, frost.
     * Only their position tells them apart, so callers must keep that order.
     */
    public static Map<String, Object> setTempAllParams(String T2, String T3, String comfort, String eco, String frost) {
        String s  = String.format("CoolT2:%s, CoolT3:%s, comfort:%s, econ:%s, frost:%s ", T2, T3, comfort, eco, frost);
        Log.d("setTempAllParams", s);
        Map<String,Object> map = new HashMap<>();
        map.put("user_id", getUserId());
        map.put("wifi_box_id", getCurrentBoxId());
        map.put("thermostat_id", getCurrentTherId());
        map.put("token", getToken());
        JSONArray temps = new JSONArray();
        temps.put(T2);
        temps.put(T3);
        temps.put(comfort);
        temps.put(eco);
        temps.put(frost);
        map.put("temps", temps);
        return map;
    }
}
