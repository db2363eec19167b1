package com.norlebex.api;

/**
 * The Class NetWorkApi.
 */
public class NetWorkApi {
	/** The url pre. */
	public static final String urlPre = "/BeSMART_release";

	/** The service's host; the setting cloud.host (a system property) points it elsewhere. */
	public static final String host = System.getProperty("cloud.host", "https://api.heating-service.example");

	/** The base url. */
	public static String baseUrl = host+urlPre+"/v1/api/Android/";

	/** The login url. */
	public static final String loginUrl = "/BeSMART_release/v1/api/iOS/users/login_new";

	/** The user info url. */
	public static final String UserInfoUrl = "Users/info/user_id/{user_id}/token/{token}";

	/** The bind device url. */
	public static final String BindDeviceUrl = "wifi_boxes/bind";

	/** The bind device id url. */
	public static final String bindDeviceId = "Users/bind_device_id";

	/** The remove device url. */
	public static final String RemoveDeviceUrl = "wifi_boxes/unbind";

	/** The boiler connection url. */
	public static final String boilerConnectionUrl = "Wifi_boxes/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The boiler data url. */
	public static final String getBoilerDataUrl = "Boilers/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The boiler info url. */
	public static final String getBoilerInfoUrl = "boilers/info/user_id/{user_id}/token/{token}";

	/** The set user info. */
	public static final String setUserInfoUrl = urlPre + "/v1/api/iOS/users";

	/** The set boiler info. */
	public static final String setBoilerInfoUrl = urlPre + "/v1/api/iOS/boilers";

	/** The boiler reset url. */
	public static final String resetBoilerUrl = "Boilers/reset";

	/** The set boiler mode url. */
	public static final String setBoilerModeUrl = "Boilers/work_mode";

	/** The set boiler unit url. */
	public static final String setBoilerUnitUrl = "Boilers/unit";

	/** The register url. */
	public static final String registerUrl = urlPre + "/v1/api/iOS/users/register";

	/** The get relay status. */
	public static final String getRelayStatus = "Wifi_boxes/relay_status/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The set relay status url. */
	public static final String setRelayStatusUrl = "Wifi_boxes/relay_status";


	/**
	 * Setter path with no placeholders. The ids are not part of the path, unlike getOutTempSource.
	 * If these paths are resolved against baseUrl by standard URL resolution, a path without a
	 * leading slash is appended after the final "/Android/", so baseUrl must keep its trailing
	 * slash. A path with a leading slash replaces the whole base path.
	 */
	public static final String setOutTempSource = "Wifi_boxes/ext_temp_management";

	/**
	 * The {user_id}, {wifi_box_id} and {token} names must match whatever fills them in. The
	 * segment order here is fixed by the path.
	 */
	public static final String getOutTempSource = "Wifi_boxes/ext_temp_management/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get rooms url. */
	public static final String getRoomlist = "Wifi_boxes/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get room data. */
	public static final String getRoomData = "Thermostats/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}";

	/**
	 * Uses the data_177 segment, while getRoomData196 uses plain data. Otherwise the placeholders
	 * and their order are the same.
	 */
	public static final String getRoomData177 = "Thermostats/data_177/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}";

	/**
	 * This string is identical to getRoomData. They are separate constants, so editing one does
	 * not change the other.
	 */
	public static final String getRoomData196 = "Thermostats/data/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}";


	/** The set room temp url. */
	public static final String setRoomTempUrl = "Thermostats/target_temperature";

	/** The set econ temp url. */
	public static final String setEconTempUrl = "Thermostats/economy_temperature";

	/** The set frost temp url. */
	public static final String setFrostTempUrl = "Thermostats/frost_temperature";

	/** The set mode url. */
	public static final String setModeUrl = "Thermostats/mode";

	/** The set temp url. */
	public static final String setTempUrl = "Thermostats/temperature";

	/** The set temp unit url. */
	public static final String setTempUnitUrl = "Thermostats/unit";

	/** The set cef temp url. */
	public static final String setCEFTempUrl = "Thermostats/temp_all";
	
	/**
	 * This path is distinct from setCEFTempUrl, which posts to temp_all. Choosing the wrong one
	 * sends the request to a different endpoint.
	 */
	public static final String setCEF196TempUrl = "Thermostats/cef_temp";

	/** The change room name url. */
	public static final String changeRoomNameUrl = "Thermostats/name";

	/** The set boiler warm enable url. */
	public static final String setBoilerWarmEnableUrl = "Boilers/warm_enable";

	/** The set boiler heat target temp url. */
	public static final String setHeatTempUrl = "Boilers/heat_target_temp";

	/** The set boiler dhw target temp url. */
	public static final String setDHWTempUrl = "Boilers/dhw_target_temp";
	
	/**
	 * Setter for TSP. The matching getter, getTspValueUrl, adds an {index} placeholder after the
	 * token.
	 */
	public static final String setTspUrl = "Boilers/TSP";

	/** The get weather url. */
	public static final String getWeatherUrl = "wifi_boxes/weather/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The set settings url. */
	public static final String setSettingsUrl = "Thermostats/setting";

	/** The get settings url. */
	public static final String getSettingsUrl = "thermostats/setting/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}";

	/** The set season menu url. */
	public static final String setSeasonMenuUrl = "Thermostats/season_menu";

	/** The set season url. */
	public static final String setSeasonUrl = "Thermostats/season";

	/** The program_196. */
	public static final String updateHeatProgram196Url = "Thermostats/program_196";

	/** The get Program_196. */
	public static final String getProgram196Url = "thermostats/program/user_id/{user_id}/wifi_box_id/{wifi_box_id}/thermostat_id/{thermostat_id}/day/{day}/token/{token}";

	/** The get all Program_196. */
	public static final String getProgramAll196Url = "Thermostats/program/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}";

	/**
	 * This absolute path hardcodes "/BeSMART_release" and the iOS route instead of using urlPre.
	 * It will not follow a change to urlPre. Unlike most getters, {day} comes after {token}.
	 */
	public static final String getProgram196DHWUrl = "/BeSMART_release/v1/api/iOS/boilers/dhw_program/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/day/{day}";
	/** The apply to url. */
	public static final String ApplyToUrl = "thermostats/program_apply";

	/** The program_177. */
	public static final String updateHeatProgram177Url = "thermostats/program_177";

	/** The dhw program. */
	public static final String updateDHWProUrl = "/BeSMART_release/v1/api/iOS/boilers/dhw_program";
	/** The apply to dhw url. */
	public static final String ApplyDHWUrl = "Boilers/dhw_program_apply";
	/** The get program cool url. */
	public static final String getProgramCoolUrl = "Thermostats/program_cool/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/thermostat_id/{thermostat_id}/day/{day}";
	/** The program cool. */
	public static final String updateCoolProUrl = "Thermostats/program_cool";

	/** The apply url. */
	public static final String ApplyCoolUrl = "Thermostats/program_cool_apply";

	/** The get wi fi signal. */
	public static final String getWiFiSignal = "Wifi_boxes/wifi_signal_strength/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The thermostats info url. */
	public static final String getThermostatsInfoUrl = "thermostats/info/user_id/{user_id}/wifi_box_id/{wifi_box_id}/thermostat_id/{thermostat_id}/token/{token}";

	/** The get boiler flame hours url. */
	public static final String getBoilerFlameHoursUrl = "Boilers/heat_exchanger_hours_amassed/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler heating hours url. */
	public static final String getBoilerHeatingHoursUrl = "Boilers/worked_hours_in_heating/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler domestic hours url. */
	public static final String getBoilerDomesticHoursUrl = "Boilers/worked_hours_in_dhw/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler out temp url. */
	public static final String getBoilerOutTempUrl = "Boilers/external_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler flow temp url. */
	public static final String getBoilerFlowTempUrl = "Boilers/flow_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler return temp url. */
	public static final String getBoilerReturnTempUrl = "Boilers/return_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler flue temp url. */
	public static final String getBoilerFlueTempUrl = "Boilers/flues_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler home hot temp url. */
	public static final String getBoilerHomeHotTempUrl = "Boilers/dhw_temperature/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler home hot point url. */
	public static final String getBoilerHomeHotPointUrl = "Boilers/dhw_set_point/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler hot water flow rate url. */
	public static final String getBoilerHotWaterFlowRateUrl = "Boilers/dhw_flow_rate/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler modulation ratio url. */
	public static final String getBoilerModuRatioUrl = "Boilers/modulation_ratio/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler unit url. */
	public static final String getBoilerUnitUrl = "Boilers/unit/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler sys pressure url. */
	public static final String getBoilerSysPressureUrl = "Boilers/system_pressure/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler flame status url. */
	public static final String getBoilerFlameStatusUrl = "Boilers/flame_status/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler max temp url. */
	public static final String getBoilerMaxTempUrl = "BoilerTech/getMaxTempSetPoint.php";

	/** The get boiler heat point url. */
	public static final String getBoilerHeatPointUrl = "Boilers/heating_set_point/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get boiler tech data url. */
	public static final String getBoilerTechDataUrl = "Boilers/technical_datas/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The get DHW enable. */
	public static final String getDHWSwitchUrl = "Boilers/dhw_program_enable/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The set DHW enable. */
	public static final String setDHWSwitchUrl = "Boilers/dhw_program_enable";

	/** The get TSP value url. */
	public static final String getTspValueUrl = "Boilers/TSP/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}/index/{index}";

	/** The set comfort temp url. */
	public static final String setComfTempUrl = "Thermostats/comfort_temperature";

	/** The get error list url. */
	public static final String getErrorListUrl = "Boilers/alarm_records/user_id/{user_id}/wifi_box_id/{wifi_box_id}/token/{token}";

	/** The remove thermostat url. */
	public static final String RemoveThermostatUrl = "Thermostats/remove";

	/** The sync time url. */
	public static final String SyncTimeUrl = "Wifi_boxes/time";

	/** The url change password. */
	public static final String changePassword = urlPre + "/v1/api/iOS/users/password";

	/** The url change email. */
	public static final String changeEmail = urlPre + "/v1/api/iOS/users/email_new";

	/** The url set cool temp. */
	public static final String setCoolCEUrl = "setCoolCETemp.php";

	/** The url set program time temp dhw. */
	public static final String setProTimeTempUrl = "setProgramTimeTempDHW.php";
	
	/** The url set program time temp. */
	public static final String setProgramTimeTempUrl = "setProgramTimeTemp.php";

	/** The set temp program url. */
	public static final String setTempProgramUrl = "Thermostats/advance";

	/** The get holiday end time url. */
	public static final String HolidayEndTimeUrl = "Thermostats/holiday_end_time";
	
	/**
	 * Setter path with no placeholders. It pairs with setCoolT3Url and differs only in the t2
	 * segment.
	 */
	public static final String setCoolT2Url = "Thermostats/cool_t2_temp";
	
	/**
	 * Setter path with no placeholders. It pairs with setCoolT2Url and differs only in the t3
	 * segment.
	 */
	public static final String setCoolT3Url = "Thermostats/cool_t3_temp";
	/**
	 * remove account Url
	 */
	public static final String removeAccount  = urlPre +"/v1/api/iOS/users/remove/user_id/{user_id}/token/{token}";
}
