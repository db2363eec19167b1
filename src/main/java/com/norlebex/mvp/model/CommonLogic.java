/*
 * Wraps remote calls in methods that return RxJava Observables, so callers get server data without
 * handling Retrofit themselves. Every method runs the same chain: HttpUtils.getInstance(context),
 * both cache flags set to false, getRetrofitClient(), builder(NetWorkService.class), then one
 * NetWorkService call whose Observable is returned unchanged. Read calls take user id, token and
 * usually the current box id, and sometimes the current thermostat id, from ParamsMapUtils while
 * the method runs. Most write calls pass a caller-built parameter map straight through. The class
 * has no fields and never subscribes, so scheduling, threading and error handling belong to
 * whoever subscribes.
 */
package com.norlebex.mvp.model;

import android.content.Context;

import com.norlebex.api.NetWorkService;
import com.norlebex.api.ParamsMapUtils;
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

import rx.Observable;

import szacs.com.common.base.BaseModel;
import szacs.com.common.base.BaseResponse;
import szacs.com.common.net.HttpUtils;

/**
 * Because it keeps no state, one instance can be shared or created anew at will. Each call asks
 * HttpUtils for the service again instead of keeping a reference. It implements BaseModel, so it
 * can be handed to code typed against that base.
 */
public class CommonLogic implements BaseModel
{
    /**
     * Passes uname, pwd and androidVersion to login. Unlike the read calls below, it sends no user
     * id, box id or token, so it can run before ParamsMapUtils holds any session values.
     */
    public Observable<BaseResponse<LoginRepone>> doLogin(Context context, String uname, String pwd, String phoneVersion, String androidVersion)
    {
        // In this chain both cache flags are set before getRetrofitClient, so the client is taken
        // only after they are applied. Every method below keeps this same order.
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).login(uname, pwd,androidVersion);
    }

    /**
     * paramsMap is forwarded untouched. The caller must put in every key, including any ids or
     * token, because nothing is added here.
     */
    public Observable<BaseResponse<String>> bindDeviceId(Context context,Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).bindDeviceId(paramsMap);
    }


    /**
     * Like bindDeviceId, this forwards a caller-built map and adds no session values, so
     * registering does not depend on ParamsMapUtils.
     */
    public Observable<BaseResponse<String>> Register(Context context,Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).Register(paramsMap);
    }

    /**
     * Calls setOutTempSource rather than a service method named after itself, so a search for the
     * service side must use that name.
     */
    public Observable<BaseResponse<String>> SetOutTempDependency(Context context,Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setOutTempSource(paramsMap);
    }

    /**
     * User id, current box id and token are read as arguments when this method runs, not when the
     * Observable is subscribed. If the selected box changes in between, the request still carries
     * the earlier box id.
     */
    public Observable<BaseResponse<OutTempDepBean>> getOutTempDependency(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getOutTempDependency(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Takes the thermostat id from the caller as therid, not from ParamsMapUtils.getCurrentTherId,
     * so it can ask about a thermostat other than the current one. The box still comes from the
     * current selection.
     */
    public Observable<BaseResponse<RoomDataBean>> getRoomData(Context context, String therid)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getRoomData(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken(),
                therid
                );
    }

    /**
     * Sends the three session values and gets a BoilerData payload inside BaseResponse. Whatever
     * status the wrapper carries has to be checked before the payload is read.
     */
    public Observable<BaseResponse<BoilerData>> getBoilerData(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getBoilerData(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
                );
    }

    /**
     * Calls getWiFiSignal. The result is a plain String inside BaseResponse, so turning it into a
     * number or level is left to the subscriber.
     */
    public Observable<BaseResponse<String>> getWifiSinal(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getWiFiSignal(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * This sends user id, boxId and token. The box id is not read from ParamsMapUtils here, so
     * the result follows the box the caller names, not the currently selected one.
     */
    public Observable<BaseResponse<String>> getRelayStatus(Context context, String boxId)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getRelayStatus(
                ParamsMapUtils.getUserId(),
                boxId,
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Sends user id, box id and token, then the current thermostat id, then weekday. The program
     * returned follows whichever thermostat is selected when this method runs. weekday is passed
     * through without any check.
     */
    public Observable<BaseResponse<Program196Bean>> getProgram196(Context context, String weekday) {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getProgram196(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken(),
                ParamsMapUtils.getCurrentTherId(),
                weekday
        );
    }

    /**
     * Takes the same ids as getProgram196 but no weekday. It returns ProgramRespone instead of
     * Program196Bean.
     */
    public Observable<BaseResponse<ProgramRespone>> getProgram196All(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getProgram196All(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken(),
                ParamsMapUtils.getCurrentTherId());
    }


    /**
     * Reads with user id, box id and token only, with no thermostat id. Its write side,
     * setDHWSwitch, builds its map through ParamsMapUtils instead of taking one.
     */
    public Observable<BaseResponse<String>> getDHWSwitch(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getDHWSwitch(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Returns List<Integer> inside BaseResponse rather than a bean. Unlike getProgram196, it sends
     * no thermostat id, only the box-level ids and weekday.
     */
    public Observable<BaseResponse<List<Integer>>> getProgram196DHW(Context context, String weekday)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getProgram196DHW(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken(),
                weekday
                );
    }

    /**
     * Uses the same argument order as getProgram196 (thermostat id, then weekday) and the same
     * Program196Bean result type. A subscriber written for one therefore gets the same payload
     * type from the other.
     */
    public Observable<BaseResponse<Program196Bean>> getProgramCool(Context context, String weekday)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getProgramCool(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken(),
                ParamsMapUtils.getCurrentTherId(),
                weekday
                );
    }

    /**
     * The only write method here that does not take a map from the caller. The int open is turned
     * into parameters by ParamsMapUtils.setWarmEnableParams, so the keys and ids sent depend on
     * that helper.
     */
    public Observable<BaseResponse<String>> setDHWSwitch(Context context, int open)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setDHWSwitch(
                ParamsMapUtils.setWarmEnableParams(open)
        );
    }


    /**
     * Forwards paramsMap as given. An empty map is sent as it is, since nothing here checks its
     * contents.
     */
    public Observable<BaseResponse<String>> setTimeTemp(Context context, Map<String, String> paramsMap){
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setTimeTemp(paramsMap);
    }

    /**
     * Takes Map<String, Object> rather than Map<String, String>, so callers can pass values that
     * are not strings. How those values are encoded depends on the NetWorkService declaration and
     * its converter.
     */
    public Observable<BaseResponse<String>> ApplyDHW(Context context, Map<String, Object> paramsMap){
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).ApplyDHW(paramsMap);
    }

    /**
     * Takes an Object-valued map like ApplyDHW. The two differ only in the service method they
     * reach.
     */
    public Observable<BaseResponse<String>> ApplyCool(Context context, Map<String, Object> paramsMap){
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).ApplyCool(paramsMap);
    }

    /**
     * Calls UpdatePro196Dhw and, like the Apply methods, accepts an Object-valued map.
     */
    public Observable<BaseResponse<String>> UpdatePro196DHW(Context context, Map<String, Object> paramsMap){
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).UpdatePro196Dhw(paramsMap);
    }


    /**
     * Unlike UpdatePro196DHW, this update is typed Map<String, String>, so the caller must turn
     * any list or number into a string first.
     */
    public Observable<BaseResponse<String>> UpdateProCool(Context context, Map<String, String> paramsMap){
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).UpdateProCool(paramsMap);
    }


    /**
     * Calls getBoilerUnit and returns a SimpleBean for the current box. Its write side,
     * setBoilerUnit, needs the caller to supply the ids in the map.
     */
    public Observable<BaseResponse<SimpleBean>> getUnit(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getBoilerUnit(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Calls getBoilerTechData and returns BoilerTechBean for the current box, using the three
     * session values.
     */
    public Observable<BaseResponse<BoilerTechBean>> getBoilerTechDatas(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getBoilerTechData(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
                );
    }


    /**
     * Starts a run of single-value reads, from here through getDomesticHours, that all share one
     * shape: current user id, box id and token in, SimpleBean out.
     */
    public Observable<BaseResponse<SimpleBean>> getOutTemp(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getOutTemp(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
                );
    }

    /**
     * Each of these SimpleBean reads is its own request. A screen showing several values issues
     * one call per value unless the subscriber merges or chains the Observables.
     */
    public Observable<BaseResponse<SimpleBean>> getSystempPressure(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getSystemPressure(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
                );
    }

    /**
     * Sends no thermostat id. The value it asks for is tied only to the current user and box.
     */
    public Observable<BaseResponse<SimpleBean>> getHeatPoint(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getHeatPoint(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Uses the same three session values and result type as getHomeHotTemp further down. Only the
     * service method differs.
     */
    public Observable<BaseResponse<SimpleBean>> getHomeHotPoint(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getHomeHotPoint(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * ParamsMapUtils is read when this method runs, so calling it before a box is selected sends
     * whatever getCurrentBoxId returns at that moment.
     */
    public Observable<BaseResponse<SimpleBean>> getFlowTemp(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getFlowTemp(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Nothing here converts units or reshapes the value. It arrives as the SimpleBean the service
     * method declares.
     */
    public Observable<BaseResponse<SimpleBean>> getReturnTemp(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getReturnTemp(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }


    /**
     * Same ids as getHomeHotPoint. The subscriber gets a SimpleBean and reads the value from it.
     */
    public Observable<BaseResponse<SimpleBean>> getHomeHotTemp(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getHomeHotTemp(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * The token is taken at call time. An Observable built before a new login still carries the
     * token that was current when it was built.
     */
    public Observable<BaseResponse<SimpleBean>> getFlueTemp(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getFlueTemp(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }


    /**
     * A status read returned in the same SimpleBean shape as the temperature reads around it, so
     * the subscriber decides how to interpret the value.
     */
    public Observable<BaseResponse<SimpleBean>> getFlameStatus(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getFlameStatus(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * The context is the only argument taken from the caller. Everything else sent comes from
     * ParamsMapUtils.
     */
    public Observable<BaseResponse<SimpleBean>> getModuRatio(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getModuRatio(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
                );
    }

    /**
     * Same shape as the other SimpleBean reads. No caching applies, since both cache flags are off
     * in the chain.
     */
    public Observable<BaseResponse<SimpleBean>> getHotWaterFlowRate(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getHotWaterFlowRate(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * This and the next two hour readings are fetched by three separate calls with identical
     * arguments. Only the service method name changes.
     */
    public Observable<BaseResponse<SimpleBean>> getFlameHours(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getFlameHours(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Second of the three hour reads, with the same session values as getFlameHours.
     */
    public Observable<BaseResponse<SimpleBean>> getHeatingHours(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getHeatingHours(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Last of the SimpleBean run. It sends the current user id, box id and token like the others.
     */
    public Observable<BaseResponse<SimpleBean>> getDomesticHours(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getDomesticHours(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Passes the caller's url string instead of session ids, and nothing from ParamsMapUtils is
     * added. The result is a bare MaxTempPointBean with no BaseResponse wrapper to unwrap.
     */
    public Observable<MaxTempPointBean> getMaxTempSetPoint(Context context, String url)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).
                getMaxTempSetPoint(
                       url
                );
    }

    /**
     * Write side of getUnit. The caller's map goes through as given, so it must carry whatever ids
     * the service expects.
     */
    public Observable<BaseResponse<String>> setBoilerUnit(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setBoilerUnit(paramsMap);
    }

    /**
     * Unlike getRoomData, it takes no thermostat id from the caller and uses getCurrentTherId. It
     * returns Room196Bean.
     */
    public Observable<BaseResponse<Room196Bean>> getRoomData196(Context context) {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getRoomData196(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken(),
                ParamsMapUtils.getCurrentTherId()
        );
    }

    /**
     * Sends the same four ids as getRoomData196 but returns RoomDataBean, the type getRoomData
     * also returns.
     */
    public Observable<BaseResponse<RoomDataBean>> getRoomData177(Context context) {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getRoomData177(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken(),
                ParamsMapUtils.getCurrentTherId()
        );
    }

    /**
     * Any time values must already be in paramsMap. No clock is read here, so the time sent is
     * whatever the caller put in.
     */
    public Observable<BaseResponse<String>> SyncTime(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).SyncTime(paramsMap);
    }

    /**
     * Queries the box currently selected in ParamsMapUtils, not one passed in. The result arrives
     * as WiFiBoxRespone.
     */
    public Observable<BaseResponse<WiFiBoxRespone>> getDevicesOnBox(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getDevicesOnBox(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Sends only user id and token. With no box id, it does not depend on a box being selected.
     */
    public Observable<BaseResponse<UserInfoBean>> getUserInfo(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getUserInfo(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Also sends only user id and token, even though it returns a BoilerModel. No box id is
     * included here.
     */
    public Observable<BaseResponse<BoilerModel>> getBoilerInfo(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getBoilerInfo(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Calls RemoveDevice with the caller's map. Nothing here updates the box selection held by
     * ParamsMapUtils afterwards.
     */
    public Observable<BaseResponse<String>> RemoveDev(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).RemoveDevice(paramsMap);
    }

    /**
     * Forwards the caller's map to setMode. The values a mode may take are not checked here.
     */
    public Observable<BaseResponse<String>> setMode(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setMode(paramsMap);
    }

    /**
     * Write side of getRelayStatus. That read takes boxId as an argument, but here the box is
     * whatever the caller puts in paramsMap.
     */
    public Observable<BaseResponse<String>> setRelayStatus(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setRelayStatus(paramsMap);
    }

    /**
     * Forwards the caller's map. getUserInfo sends only user id and token, but this write sends
     * exactly what the map holds.
     */
    public Observable<BaseResponse<String>> setUserInfo(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setUserInfo(paramsMap);
    }

    /**
     * Calls setBoilernfo on the service, passing the caller's map unchanged.
     */
    public Observable<BaseResponse<String>> setBoilerInfo(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setBoilernfo(paramsMap);
    }

    /**
     * Returns a List of DeviceModel inside BaseResponse for the current box. Nothing here filters
     * or sorts the entries.
     */
    public Observable<BaseResponse<List<DeviceModel>>> getRoomList(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getRoomList(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
                );
    }

    /**
     * index goes through as a String after the token. No range or format check is made here.
     */
    public Observable<BaseResponse<String>> getTspValue(Context context, String index)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getTspValue(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken(),
                index
                );
    }

    /**
     * Returns a List of AlarmRecordBean for the current box, using the three session values.
     */
    public Observable<BaseResponse<List<AlarmRecordBean>>> getErrorList(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getErrorList(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
                );
    }

    /**
     * Calls changeRoomName on the service. Which room is renamed depends entirely on the keys in
     * the caller's map.
     */
    public Observable<BaseResponse<String>> ChangeRoomName(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).changeRoomName(paramsMap);
    }

    /**
     * Nothing here changes the current thermostat selection. If the removed thermostat is the
     * current one, later reads that use getCurrentTherId still send its id until the selection is
     * changed elsewhere.
     */
    public Observable<BaseResponse<String>> RemoveThermostat(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).RemoveThermostat(paramsMap);
    }

    /**
     * The end time is whatever value the caller puts in the map. No date handling is done here.
     */
    public Observable<BaseResponse<String>> setHolidayEndTime(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setHolidayEndTime(paramsMap);
    }

    /**
     * Calls setRoomTem on the service with the caller's map.
     */
    public Observable<BaseResponse<String>> setRoomTemp(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setRoomTem(paramsMap);
    }

    /**
     * Another pass-through write. Temperature values are sent in whatever form the caller stored
     * them, since the map holds strings.
     */
    public Observable<BaseResponse<String>> setTemp(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setTemp(paramsMap);
    }

    /**
     * Forwards the caller's map to setFrostTemp without checking any value range.
     */
    public Observable<BaseResponse<String>> setFrostTemp(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setFrostTemp(paramsMap);
    }

    /**
     * Takes a caller map directly, whereas setDHWSwitch builds its map with setWarmEnableParams.
     * The two reach different service methods.
     */
    public Observable<BaseResponse<String>> setWarmEnable(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setWarmEnable(paramsMap);
    }

    /**
     * Write side of getSettings. getSettings adds the current thermostat id itself, but here that
     * id must already be in paramsMap if it is needed.
     */
    public Observable<BaseResponse<String>> setSettings(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setSettings(paramsMap);
    }

    /**
     * Separate from bindDeviceId above: each calls its own service method, BindDevice and
     * bindDeviceId, so check which one a screen needs.
     */
    public Observable<BaseResponse<String>> BindDevice(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).BindDevice(paramsMap);
    }

    /**
     * Write side of getTspValue. The index and value the service needs have to be keys in
     * paramsMap.
     */
    public Observable<BaseResponse<String>> setTspValue(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setTspValue(paramsMap);
    }

    /**
     * Sent like any other write. Nothing here asks for confirmation, so that step belongs to the
     * caller before subscribing.
     */
    public Observable<BaseResponse<String>> resetBoiler(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).resetBoiler(paramsMap);
    }

    /**
     * Forwards the caller's map to setEconTemp unchanged.
     */
    public Observable<BaseResponse<String>> setEconTemp(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setEconTemp(paramsMap);
    }

    /**
     * Forwards the caller's map to setDHWTemp. No unit conversion is done, even though setTempUnit
     * exists as a separate call.
     */
    public Observable<BaseResponse<String>> setDHWTemp(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setDHWTemp(paramsMap);
    }

    /**
     * Pass-through to setBoilerHeatTemp with a String-valued map.
     */
    public Observable<BaseResponse<String>> setBoilerHeatTemp(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setBoilerHeatTemp(paramsMap);
    }

    /**
     * Calls setBoilerMode, which is distinct from setMode above. Each takes its own caller-built
     * map.
     */
    public Observable<BaseResponse<String>> setBoilerMode(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setBoilerMode(paramsMap);
    }

    /**
     * Forwards the caller's map to setComfTemp without adding session values.
     */
    public Observable<BaseResponse<String>> setComfTemp(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setComfTemp(paramsMap);
    }

    /**
     * This and setCoolT3Temp have identical bodies apart from the service method they call.
     */
    public Observable<BaseResponse<String>> setCoolT2Temp(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setCoolT2Temp(paramsMap);
    }

    /**
     * Pass-through to setCoolT3Temp, and like setCoolT2Temp it adds nothing to the map.
     */
    public Observable<BaseResponse<String>> setCoolT3Temp(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setCoolT3Temp(paramsMap);
    }

    /**
     * Forwards a String-valued map to setCoolCETemp.
     */
    public Observable<BaseResponse<String>> setCoolCETemp(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setCoolCETemp(paramsMap);
    }

    /**
     * Takes Map<String, Object>, unlike setCEF196Temp just below, so values that are not strings
     * can be included.
     */
    public Observable<BaseResponse<String>> setCEFTemp(Context context, Map<String, Object> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setCEFTemp(paramsMap);
    }

    /**
     * The String-valued counterpart of setCEFTemp. Any list or number must be turned into a string
     * by the caller first.
     */
    public Observable<BaseResponse<String>> setCEF196Temp(Context context, Map<String, String> paramsMap) {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setCEF196Temp(paramsMap);
    }


    /**
     * Calls updateheatProgram on the service with the caller's map.
     */
    public Observable<BaseResponse<String>> UpdateHeatProgram(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).updateheatProgram(paramsMap);
    }

    /**
     * Calls updateHeat177Program. Which of the two heat-program updates a screen uses decides the
     * service method reached.
     */
    public Observable<BaseResponse<String>> updateHeat177Program(Context context, Map<String, String> paramsMap) {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).updateHeat177Program(paramsMap);
    }

    /**
     * Takes an Object-valued map like ApplyDHW and ApplyCool, but calls ApplyTo.
     */
    public Observable<BaseResponse<String>> ApplyTo(Context context, Map<String, Object> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).ApplyTo(paramsMap);
    }


    /**
     * Forwards the caller's map. Later reads here do not convert values themselves, so whatever
     * unit this sets is applied elsewhere.
     */
    public Observable<BaseResponse<String>> setTempUnit(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setTempUnit(paramsMap);
    }

    /**
     * Sends user id, box id, token and the current thermostat id, so the settings returned follow
     * the thermostat selected when this method runs.
     */
    public Observable<BaseResponse<SettingsBean>> getSettings(Context context)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getSettings(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken(),
                ParamsMapUtils.getCurrentTherId()
                );
    }


    /**
     * Forwards the caller's map to setSeasonMenu. It is a separate service method from setSeason
     * below.
     */
    public Observable<BaseResponse<String>> setSeasonMenu(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setSeasonMenu(paramsMap);
    }

    /**
     * Pass-through to setSeason. No value is checked here.
     */
    public Observable<BaseResponse<String>> setSeason(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setSeason(paramsMap);
    }

    /**
     * Forwards the caller's map to setProgramTimeTemp, a separate method from setTimeTemp above.
     */
    public Observable<BaseResponse<String>> setProgramTimeTemp(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setProgramTimeTemp(paramsMap);
    }


    /**
     * Pass-through to setTempProgram with the caller's String-valued map.
     */
    public Observable<BaseResponse<String>> setTempProgram(Context context, Map<String, String> paramsMap)
    {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).setTempProgram(paramsMap);
    }

    /**
     * Sends the same four ids as getSettings, with the current thermostat id last, and returns
     * ThermostatsInfoBean.
     */
    public Observable<BaseResponse<ThermostatsInfoBean>> getThermostatsInfo(Context context) {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getThermostatsInfo(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken(),
                ParamsMapUtils.getCurrentTherId()
        );
    }

    /**
     * Sends user id, current box id and token, with no thermostat id, and returns WeatherBean.
     */
    public Observable<BaseResponse<WeatherBean>> getWeatherInfo(Context context) {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).getWeatherInfo(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getCurrentBoxId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Takes no map and sends only user id and token from ParamsMapUtils. Nothing here clears those
     * values after the call.
     */
    public Observable<BaseResponse<String>> removeAccount(Context context) {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).removeAccount(
                ParamsMapUtils.getUserId(),
                ParamsMapUtils.getToken()
        );
    }

    /**
     * Forwards the caller's map. Any old and new password fields must already be in paramsMap,
     * since nothing is added here.
     */
    public Observable<BaseResponse<String>> changePassword(Context context, Map<String, String> paramsMap) {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).changePassword(paramsMap);
    }

    /**
     * Forwards the caller's map to changeEmail. The values are not checked before sending.
     */
    public Observable<BaseResponse<String>> changeEmail(Context context, Map<String, String> paramsMap) {
        return HttpUtils.getInstance(context)
                .setLoadDiskCache(false)
                .setLoadMemoryCache(false)
                .getRetrofitClient()
                .builder(NetWorkService.class).changeEmail(paramsMap);
    }
}
