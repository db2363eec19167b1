/*
 * Declares the heating cloud's calls as Retrofit methods; each returns an RxJava Observable that
 * sends its HTTP request when subscribed and emits the parsed reply, or an error for a failed or
 * non-2xx response. Reads are GETs whose user id, box id, token, thermostat id, day or index are
 * written into the path; writes are form POSTs built only from the map or fields the caller
 * passes. Almost every reply is wrapped in BaseResponse and parsed into the bean named as its type
 * argument. The interface keeps no state; most calls need the user id and token a LoginRepone
 * carries.
 */
package com.norlebex.api;

import com.norlebex.beans.AlarmRecordBean;
import com.norlebex.beans.BoilerData;
import com.norlebex.beans.BoilerModel;
import com.norlebex.beans.BoilerTechBean;
import com.norlebex.beans.DeviceModel;
import com.norlebex.beans.LoginRepone;
import com.norlebex.beans.MaxTempPointBean;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.Program196Bean;
import com.norlebex.beans.ProgramRespone;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.beans.SettingsBean;
import com.norlebex.beans.SimpleBean;
import com.norlebex.beans.ThermostatsInfoBean;
import com.norlebex.beans.UserInfoBean;
import com.norlebex.beans.WeatherBean;
import com.norlebex.beans.WiFiBoxRespone;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;
import rx.Observable;

import szacs.com.common.base.BaseResponse;

/**
 * Retrofit service of the heating cloud, one method per CommonLogic call. Paths come from
 * NetWorkApi: readers fill the {placeholders} by name with @Path, setters post a form.
 */
public interface NetWorkService {

    /**
     * Sends the credentials as form fields. CommonLogic.doLogin passes its androidVersion
     * argument as version.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.loginUrl)
    Observable<BaseResponse<LoginRepone>> login(@Field("username") String username, @Field("password") String password, @Field("version") String version);

    /**
     * Every map entry becomes one URL-encoded form field; Retrofit throws IllegalArgumentException
     * on a null key or value instead of sending.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.bindDeviceId)
    Observable<BaseResponse<String>> bindDeviceId(@FieldMap Map<String, String> params);

    /**
     * Form keys come only from the caller's map; nothing here checks or adds any.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.registerUrl)
    Observable<BaseResponse<String>> Register(@FieldMap Map<String, String> params);

    /**
     * Paired by constant name with getOutTempSource, which getOutTempDependency below uses.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.setOutTempSource)
    Observable<BaseResponse<String>> setOutTempSource(@FieldMap Map<String, String> params);

    @GET(NetWorkApi.getOutTempSource)
    Observable<BaseResponse<OutTempDepBean>> getOutTempDependency(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * The fourth value fills {thermostat_id}; getRoomData177 parses into the same RoomDataBean
     * from its own path.
     */
    @GET(NetWorkApi.getRoomData)
    Observable<BaseResponse<RoomDataBean>> getRoomData(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token, @Path("thermostat_id") String therId);

    /**
     * Whole boiler state of the box in one BoilerData.
     */
    @GET(NetWorkApi.getBoilerDataUrl)
    Observable<BaseResponse<BoilerData>> getBoilerData(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * The signal comes back as text in BaseResponse; turning it into a level is up to the caller.
     */
    @GET(NetWorkApi.getWiFiSignal)
    Observable<BaseResponse<String>> getWiFiSignal(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * The second argument fills {wifi_box_id}: CommonLogic passes the box id its caller gives.
     */
    @GET(NetWorkApi.getRelayStatus)
    Observable<BaseResponse<String>> getRelayStatus(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * The day string is placed in the path as given, so its format is whatever the server accepts.
     */
    @GET(NetWorkApi.getProgram196Url)
    Observable<BaseResponse<Program196Bean>> getProgram196(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token, @Path("thermostat_id") String therId, @Path("day") String day);

    /**
     * All days of one thermostat in one request, unlike getProgram196.
     */
    @GET(NetWorkApi.getProgramAll196Url)
    Observable<BaseResponse<ProgramRespone>> getProgram196All(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token, @Path("thermostat_id") String therId);

    /**
     * The switch state arrives as text, not a number.
     */
    @GET(NetWorkApi.getDHWSwitchUrl)
    Observable<BaseResponse<String>> getDHWSwitch(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * Has no {thermostat_id}; the reply is a bare list of integers rather than a Program196Bean.
     */
    @GET(NetWorkApi.getProgram196DHWUrl)
    Observable<BaseResponse<List<Integer>>> getProgram196DHW(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token, @Path("day") String day);

    /**
     * Cooling day program, parsed into the same Program196Bean as the heating day.
     */
    @GET(NetWorkApi.getProgramCoolUrl)
    Observable<BaseResponse<Program196Bean>> getProgramCool(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token, @Path("thermostat_id") String therId, @Path("day") String day);

    /**
     * The reply is a status string only; no new state comes back.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.setDHWSwitchUrl)
    Observable<BaseResponse<String>> setDHWSwitch(@FieldMap Map<String, String> params);

    /**
     * Like every setter here, the request body is exactly the caller's map, encoded as a form.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.setProTimeTempUrl)
    Observable<BaseResponse<String>> setTimeTemp(@FieldMap Map<String, String> params);

    /**
     * Takes Object values: each is turned into text with toString by the converter, so numbers can
     * be put in unconverted.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.ApplyDHWUrl)
    Observable<BaseResponse<String>> ApplyDHW(@FieldMap Map<String, Object> params);

    /**
     * Object map as in ApplyDHW, posted to its own path.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.ApplyCoolUrl)
    Observable<BaseResponse<String>> ApplyCool(@FieldMap Map<String, Object> params);

    /**
     * An Object map like ApplyDHW, whereas UpdateProCool takes only strings.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.updateDHWProUrl)
    Observable<BaseResponse<String>> UpdatePro196Dhw(@FieldMap Map<String, Object> params);

    /**
     * String values only, so callers convert numbers first.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.updateCoolProUrl)
    Observable<BaseResponse<String>> UpdateProCool(@FieldMap Map<String, String> params);

    /**
     * From here to getDomesticHours each call returns one SimpleBean, a key and raw text value, so
     * units and number parsing stay with the caller.
     */
    @GET(NetWorkApi.getBoilerUnitUrl)
    Observable<BaseResponse<SimpleBean>> getBoilerUnit(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * All technical data at once, as one BoilerTechBean.
     */
    @GET(NetWorkApi.getBoilerTechDataUrl)
    Observable<BaseResponse<BoilerTechBean>> getBoilerTechData(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * Outside temperature from the boiler path, as raw text.
     */
    @GET(NetWorkApi.getBoilerOutTempUrl)
    Observable<BaseResponse<SimpleBean>> getOutTemp(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    @GET(NetWorkApi.getBoilerSysPressureUrl)
    Observable<BaseResponse<SimpleBean>> getSystemPressure(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    @GET(NetWorkApi.getBoilerHeatPointUrl)
    Observable<BaseResponse<SimpleBean>> getHeatPoint(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    @GET(NetWorkApi.getBoilerHomeHotPointUrl)
    Observable<BaseResponse<SimpleBean>> getHomeHotPoint(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    @GET(NetWorkApi.getBoilerFlowTempUrl)
    Observable<BaseResponse<SimpleBean>> getFlowTemp(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    @GET(NetWorkApi.getBoilerReturnTempUrl)
    Observable<BaseResponse<SimpleBean>> getReturnTemp(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    @GET(NetWorkApi.getBoilerHomeHotTempUrl)
    Observable<BaseResponse<SimpleBean>> getHomeHotTemp(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    @GET(NetWorkApi.getBoilerFlueTempUrl)
    Observable<BaseResponse<SimpleBean>> getFlueTemp(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * A status, not a temperature, still delivered as SimpleBean text.
     */
    @GET(NetWorkApi.getBoilerFlameStatusUrl)
    Observable<BaseResponse<SimpleBean>> getFlameStatus(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * The ratio arrives as text like every SimpleBean value.
     */
    @GET(NetWorkApi.getBoilerModuRatioUrl)
    Observable<BaseResponse<SimpleBean>> getModuRatio(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    @GET(NetWorkApi.getBoilerHotWaterFlowRateUrl)
    Observable<BaseResponse<SimpleBean>> getHotWaterFlowRate(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * Hour counters here and in the next two calls are text too; parse before summing or
     * comparing.
     */
    @GET(NetWorkApi.getBoilerFlameHoursUrl)
    Observable<BaseResponse<SimpleBean>> getFlameHours(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    @GET(NetWorkApi.getBoilerHeatingHoursUrl)
    Observable<BaseResponse<SimpleBean>> getHeatingHours(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    @GET(NetWorkApi.getBoilerDomesticHoursUrl)
    Observable<BaseResponse<SimpleBean>> getDomesticHours(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * Legacy .php endpoint: the caller passes the whole url, and the reply has no BaseResponse
     * envelope.
     */
    @GET
    Observable<MaxTempPointBean> getMaxTempSetPoint(@Url String url);

    /**
     * Form post to the boiler unit path; only a status string returns.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.setBoilerUnitUrl)
    Observable<BaseResponse<String>> setBoilerUnit(@FieldMap Map<String, String> params);

    /**
     * Same four path values as getRoomData, but parsed into Room196Bean.
     */
    @GET(NetWorkApi.getRoomData196)
    Observable<BaseResponse<Room196Bean>> getRoomData196(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token, @Path("thermostat_id") String therId);

    /**
     * Parsed into RoomDataBean like getRoomData, from a separate path constant.
     */
    @GET(NetWorkApi.getRoomData177)
    Observable<BaseResponse<RoomDataBean>> getRoomData177(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token, @Path("thermostat_id") String therId);

    /**
     * The time sent comes from the caller's map; nothing here reads the device clock.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.SyncTimeUrl)
    Observable<BaseResponse<String>> SyncTime(@FieldMap Map<String, String> params);

    /**
     * Parsed into WiFiBoxRespone; getRoomList below reads a list of DeviceModel instead.
     */
    @GET(NetWorkApi.boilerConnectionUrl)
    Observable<BaseResponse<WiFiBoxRespone>> getDevicesOnBox(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * Account-level: only user id and token in the path, no box.
     */
    @GET(NetWorkApi.UserInfoUrl)
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Path("user_id") String userId, @Path("token") String token);

    /**
     * Also account-level, with no box id; parsed into BoilerModel.
     */
    @GET(NetWorkApi.getBoilerInfoUrl)
    Observable<BaseResponse<BoilerModel>> getBoilerInfo(@Path("user_id") String userId, @Path("token") String token);

    /**
     * Removal is a form post, so the id to remove is one of the caller's map entries.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.RemoveDeviceUrl)
    Observable<BaseResponse<String>> RemoveDevice(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setModeUrl)
    Observable<BaseResponse<String>> setMode(@FieldMap Map<String, String> params);

    /**
     * Form post to the relay path; getRelayStatus above returns relay state as text.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.setRelayStatusUrl)
    Observable<BaseResponse<String>> setRelayStatus(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setUserInfoUrl)
    Observable<BaseResponse<String>> setUserInfo(@FieldMap Map<String, String> params);

    /**
     * Form post to setBoilerInfoUrl; the keys are the caller's.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.setBoilerInfoUrl)
    Observable<BaseResponse<String>> setBoilernfo(@FieldMap Map<String, String> params);

    /**
     * Same path as getDevicesOnBox, read as a list.
     */
    @GET(NetWorkApi.getRoomlist)
    Observable<BaseResponse<List<DeviceModel>>> getRoomList(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * index fills {index} as text, so callers convert the number first.
     */
    @GET(NetWorkApi.getTspValueUrl)
    Observable<BaseResponse<String>> getTspValue(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token, @Path("index") String index);

    /**
     * Parsed straight into a list of AlarmRecordBean.
     */
    @GET(NetWorkApi.getErrorListUrl)
    Observable<BaseResponse<List<AlarmRecordBean>>> getErrorList(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * The new name goes in a form field, so Retrofit URL-encodes spaces and non-ASCII letters.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.changeRoomNameUrl)
    Observable<BaseResponse<String>> changeRoomName(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.RemoveThermostatUrl)
    Observable<BaseResponse<String>> RemoveThermostat(@FieldMap Map<String, String> params);

    /**
     * End time travels as text in the caller's map; its format is the server's.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.HolidayEndTimeUrl)
    Observable<BaseResponse<String>> setHolidayEndTime(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setRoomTempUrl)
    Observable<BaseResponse<String>> setRoomTem(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setTempUrl)
    Observable<BaseResponse<String>> setTemp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setFrostTempUrl)
    Observable<BaseResponse<String>> setFrostTemp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setBoilerWarmEnableUrl)
    Observable<BaseResponse<String>> setWarmEnable(@FieldMap Map<String, String> params);

    /**
     * Counterpart by name of getSettings, which returns SettingsBean.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.setSettingsUrl)
    Observable<BaseResponse<String>> setSettings(@FieldMap Map<String, String> params);

    /**
     * Distinct from bindDeviceId above: each posts to its own path constant.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.BindDeviceUrl)
    Observable<BaseResponse<String>> BindDevice(@FieldMap Map<String, String> params);

    /**
     * Written as a form post, while getTspValue reads through a path index.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.setTspUrl)
    Observable<BaseResponse<String>> setTspValue(@FieldMap Map<String, String> params);

    /**
     * A command with no return data beyond the status string.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.resetBoilerUrl)
    Observable<BaseResponse<String>> resetBoiler(@FieldMap Map<String, String> params);

    /**
     * This and the setters down to setCoolCETemp post one temperature each; the value's text and
     * unit are the caller's concern.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.setEconTempUrl)
    Observable<BaseResponse<String>> setEconTemp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setDHWTempUrl)
    Observable<BaseResponse<String>> setDHWTemp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setHeatTempUrl)
    Observable<BaseResponse<String>> setBoilerHeatTemp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setBoilerModeUrl)
    Observable<BaseResponse<String>> setBoilerMode(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setComfTempUrl)
    Observable<BaseResponse<String>> setComfTemp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setCoolT2Url)
    Observable<BaseResponse<String>> setCoolT2Temp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setCoolT3Url)
    Observable<BaseResponse<String>> setCoolT3Temp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setCoolCEUrl)
    Observable<BaseResponse<String>> setCoolCETemp(@FieldMap Map<String, String> params);

    /**
     * Object map like ApplyDHW, whereas setCEF196Temp takes strings only.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.setCEFTempUrl)
    Observable<BaseResponse<String>> setCEFTemp(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setCEF196TempUrl)
    Observable<BaseResponse<String>> setCEF196Temp(@FieldMap Map<String, String> params);

    /**
     * Separate path constant from updateHeat177Program below.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.updateHeatProgram196Url)
    Observable<BaseResponse<String>> updateheatProgram(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.updateHeatProgram177Url)
    Observable<BaseResponse<String>> updateHeat177Program(@FieldMap Map<String, String> params);

    /**
     * Object map; list or number values are sent as their toString text.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.ApplyToUrl)
    Observable<BaseResponse<String>> ApplyTo(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setTempUnitUrl)
    Observable<BaseResponse<String>> setTempUnit(@FieldMap Map<String, String> params);

    /**
     * Per-thermostat read; the reply's boilerIsOnline is not filled, being transient.
     */
    @GET(NetWorkApi.getSettingsUrl)
    Observable<BaseResponse<SettingsBean>> getSettings(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token, @Path("thermostat_id") String therId);

    /**
     * setSeasonMenu and setSeason below post to two different path constants.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.setSeasonMenuUrl)
    Observable<BaseResponse<String>> setSeasonMenu(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setSeasonUrl)
    Observable<BaseResponse<String>> setSeason(@FieldMap Map<String, String> params);

    /**
     * Separate from setTimeTemp above, which posts to setProTimeTempUrl.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.setProgramTimeTempUrl)
    Observable<BaseResponse<String>> setProgramTimeTemp(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST(NetWorkApi.setTempProgramUrl)
    Observable<BaseResponse<String>> setTempProgram(@FieldMap Map<String, String> params);

    /**
     * Id and name of the thermostat given by {thermostat_id}.
     */
    @GET(NetWorkApi.getThermostatsInfoUrl)
    Observable<BaseResponse<ThermostatsInfoBean>> getThermostatsInfo(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token, @Path("thermostat_id") String therId);

    /**
     * Weather for the box, with no thermostat id in the path.
     */
    @GET(NetWorkApi.getWeatherUrl)
    Observable<BaseResponse<WeatherBean>> getWeatherInfo(@Path("user_id") String userId, @Path("wifi_box_id") String boxId, @Path("token") String token);

    /**
     * A GET with user id and token in the path and no body.
     */
    @GET(NetWorkApi.removeAccount)
    Observable<BaseResponse<String>> removeAccount(@Path("user_id") String userId, @Path("token") String token);

    /**
     * Form post, so the values travel in the body rather than the URL.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.changePassword)
    Observable<BaseResponse<String>> changePassword(@FieldMap Map<String, String> params);

    /**
     * Same form post pattern as changePassword.
     */
    @FormUrlEncoded
    @POST(NetWorkApi.changeEmail)
    Observable<BaseResponse<String>> changeEmail(@FieldMap Map<String, String> params);
}
