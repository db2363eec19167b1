/*
 * Shows and edits one thermostat room. Room data is fetched every 20 seconds while the screen is
 * started, and again 1 second after set commands succeed. It is then rendered as mode, current,
 * target and outdoor temperature, running status and boiler error. User edits change the held bean
 * first, so the screen reacts at once, and then go to the presenter; temperatures go after a 3
 * second pause. UIPause blocks rendering of incoming data for 10 seconds so a poll cannot
 * overwrite an edit. Model "3" uses hourly program slots and its own mode codes; other models use
 * half-hour slots.
 */
package com.norlebex.thermostat;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.GloabalBean;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.ProgramRespone;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.ThermostatType;
import com.norlebex.beans.ThermostatsInfoBean;
import com.norlebex.beans.WeatherBean;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.dialog.EnterPwdDialog;
import com.norlebex.dialog.RoomNameDialog;
import com.norlebex.dialog.SetTempUnitDialog;
import com.norlebex.event.BaseEvent;
import com.norlebex.event.ModeEvent;
import com.norlebex.event.TempEvent;
import com.norlebex.event.UnitEvent;
import com.norlebex.fragment.AdjustT1T2T3Fragment;
import com.norlebex.fragment.WorkModeFragment;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.RoomUIPresenter;
import com.norlebex.mvp.view.RoomUIView;
import com.norlebex.widget.AdvanceSwitch;
import com.norlebex.wificonfig.CustomizedActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import szacs.com.common.base.BaseView;
import szacs.com.common.utils.LogUtil;
import szacs.com.common.utils.LongPressScheduler;
import szacs.com.common.utils.ToastUtils;

public class RoomUI196 extends CommonActivity<CommonLogic, RoomUIPresenter> implements
        RoomUIView, LongPressScheduler.OnLongPressListener {
    /**
     * Outdoor temperature source codes. They are compared with OutTempDepBean.getSources() in
     * setOutTempDep, and with the room data's getTempSrc() when deciding whether city and country
     * are visible.
     */
    private static final int TEMP_DONOT_GET = 0;
    private static final int TEMP_FROM_BOILER = 1;
    private static final int TEMP_FROM_NET = 2;

    ImageView ivBattery;
    ImageView ivMode;
    ImageView ivCooling;
    TextView tvHolidayTimer;
    TextView tvRunningStatus;
    TextView tvMode;
    TextView tvTitle;
    LinearLayout llHolidayTimer;
    LinearLayout llAddition;
    AdvanceSwitch advanceSwitch;
    ProgressBar progressBar;


    ImageView ivTempMode;
    ImageView ivTempOutdoor;
    TextView tvTempNow;
    TextView tvTempTarget;
    TextView tvTempOut;
    TextView tvUnitTarget;
    TextView tvUnitCurrent;
    TextView tvUnitOutdoor;
    TextView tvCity;
    TextView tvCountry;
    RelativeLayout rlWeather;
    ImageView ivUpdateStatus;
    ImageView ivKeyboardSetting;
    RelativeLayout tempAdjust;

    ImageView btUp;
    ImageView btDown;
    ImageView ivAdvancedBooster;
    ImageView ivError;
    TextView tvBoilerErrorCode;
    RelativeLayout rlBoilerError;


    /**
     * TherType is set from thModelS in onInitView. The branches below test the raw string
     * thModelS, with "3" and "7" handled specially.
     */
    private ThermostatType TherType;
    private String thModelS;

    /**
     * currentDay runs from 0 for Sunday to 6 for Saturday, matching the day switch in
     * showSwitchTime, and currentTimeIndex is the program slot of the current time. Both are
     * recomputed in onGetTherDatasSuccess before the render helpers read them, and both stay 0
     * until the first data arrives.
     */
    private int currentDay;
    private int currentTimeIndex;

    /**
     * Flicker animation of the battery icon, started in onInitView. Whether the icon is visible at
     * all follows battery_power on each render.
     */
    private AnimationDrawable animFlicker;
    private Handler mHandler;

    /**
     * Repeat-on-hold helpers for the up and down buttons. Both report to onLongPress, which tells
     * them apart by view id and treats the RELEASED count as the end of a hold. Both are released
     * in onDestroy.
     */
    private LongPressScheduler upScheduler;
    private LongPressScheduler DownScheduler;

    private String boilerStyle = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

        // This handler carries the UIPause reset, the 3 second temperature push and the 1 second
        // delayed re-fetch, so it must exist before any listener or callback can post to it.
        mHandler = new Handler();

        // The model code and room name are read from ParamsMapUtils for the thermostat currently
        // selected there.
        this.thModelS = ParamsMapUtils.getCurrentTherType();
        Log.d(TAG, " RoomUI196 onInitView thModelS = " + thModelS);
        this.roomName = ParamsMapUtils.getCurrentTherName();
        TherType = getTherType(thModelS);
        tvTitle.setText(roomName);

        // Renders the cached data for this thermostat at once, before the first poll answers. If
        // nothing is cached, onGetTherDatasSuccess receives null and returns without doing
        // anything.
        Room196Bean room196Bean = GloabalBean.getInstance().getRoom196Bean(ParamsMapUtils.getCurrentTherId());
        onGetTherDatasSuccess(room196Bean);

        // The getDrawable cast requires anim_flicker to be an animation drawable; otherwise it
        // throws ClassCastException.
        ivBattery.setImageResource(R.drawable.anim_flicker);
        animFlicker = (AnimationDrawable) ivBattery.getDrawable();
        animFlicker.start();


    }

    /**
     * Maps the model code string to a ThermostatType: "5" to 196, "10" to 197 NA, "7" to new 177
     * and "3" to 177. Any other code falls back to 196.
     */
    private ThermostatType getTherType(String thModelS) {
        switch (thModelS) {
            case "5":
                return ThermostatType.THERMOSTAT_TYPE_196;
            case "10":
                return ThermostatType.THERMOSTAT_TYPE_197_NA;
            case "7":
                return ThermostatType.THERMOSTAT_TYPE_177_NEW;
            case "3":
                return ThermostatType.THERMOSTAT_TYPE_177;
            default:
                return ThermostatType.THERMOSTAT_TYPE_196;
        }
    }

    @Override
    protected void onEvent() {
        // Both buttons share this activity as listener. The 500 argument is passed to
        // LongPressScheduler as given.
        upScheduler = new LongPressScheduler(btUp, this, 500);
        DownScheduler = new LongPressScheduler(btDown, this, 500);

        ivMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                // isOnline is true only when the boiler model is "2" and its online flag is 1. The
                // mode picker gets this flag together with the model code.
                boolean isOnline = (bean.getBoiler().getModel().equals("2") && bean.getBoiler().getOnline() == 1);
                WorkModeFragment.newInstance(isOnline, RoomUI196.this.thModelS).show(getFragmentManager(), "WorkModeFragment");

            }
        });

        advanceSwitch.setOnClickSwitchListener(new AdvanceSwitch.OnClickSwitchListener() {
            @Override
            public void onClickSwitch(boolean isOn) {
                if (bean == null) {
                    return;
                }

                // The pause comes first so a poll in the next 10 seconds cannot flip the switch
                // back. The bean is changed and shown before the request goes out, so the switch
                // reflects the choice without waiting for the server.
                UIPause();
                bean.setAdvance(isOn ? 1 : 0);
                showAdvanceFastSwitch(bean);
                mPresenter.setAdvance(ParamsMapUtils.setAdvanceParams(isOn ? 1 : 0));
            }
        });

        ivKeyboardSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null) {
                    return;
                }
                // The dialog starts from the bean's current frost, economy and comfort setpoints,
                // in the bean's unit.
                AdjustT1T2T3Fragment.newInstance(bean.getFrost_temp(), bean.getEconomy_temp(), bean.getComfort_temp(), bean.getUnit(), thModelS).show(getFragmentManager(), "T1T2T3");
            }
        });
    }

    @Override
    protected void onHandleEvent(BaseEvent event)
    {
        super.onHandleEvent(event);
        // Mode change: pause rendering, send the mode, then update the bean and redraw mode and
        // target, so the new mode shows before the server confirms. When onSetModeSuccess is
        // called, a re-fetch follows 1 second later.
        if (event instanceof ModeEvent)
        {
            ModeEvent modeEvent = (ModeEvent) event;
            UIPause();
            mPresenter.setMode(ParamsMapUtils.setModeParams(modeEvent.getMode()));
            bean.setMode(modeEvent.getMode());
            showMode(bean);
            showTargetTemperature(bean);

            // For holiday (mode 2, which is hot water on model "3"), an end time is also sent,
            // ending the holiday at the next local midnight.
            if (modeEvent.getMode() == Room196Bean.HOLIDAY && !thModelS.equals("3")) {
                ToastUtils.ShowToast(this, getString(R.string.room_holiday_mode_notify));

                long currentTimeMillis = System.currentTimeMillis();
                TimeZone tz = TimeZone.getDefault();
                int timeOffset = tz.getRawOffset();//时区差
                // While daylight time is in effect, the zone's daylight saving is added to the raw
                // offset.
                if (tz.inDaylightTime(new Date(currentTimeMillis))) {
                    timeOffset = timeOffset + tz.getDSTSavings();
                }
                // Ends the holiday at the next local midnight. Adding the offset gives the local
                // time, cutting it to a multiple of 86400000 gives 00:00 of the local day, adding
                // one day gives the next local 00:00, and subtracting the offset moves that back to
                // UTC. At UTC+1 with no daylight time, the result is 23:00 UTC, which is 00:00 local
                // on the next day.
                long localMillis = currentTimeMillis + timeOffset;
                long time = localMillis - (localMillis % 86400000L) + 86400000L - timeOffset;

                // 到第二天为止
                time = time / 1000L;

                // The end time goes out in whole seconds since the epoch. updateHolidayUI
                // subtracts the current time in the same unit when it shows the time left.
                mPresenter.setHolidayEndTime(ParamsMapUtils.setHolidayParams(time));
            }
        }
        else if (event instanceof TempEvent)
        {
            // The three new setpoints are stored in the bean and shown right away. UpdateTemp
            // sends them 3 seconds later as one batch, so a value changed again within that time
            // replaces the earlier push.
            UIPause();
            TempEvent tempEvent = (TempEvent) event;
            Log.d(TAG, " Comfort_temp = " + tempEvent.getCenComfort() + " Economy_temp = " + tempEvent.getCenEconomic() + "Frost_temp = " + tempEvent.getCenFrost());
            bean.setComfort_temp(tempEvent.getCenComfort());
            bean.setEconomy_temp(tempEvent.getCenEconomic());
            bean.setFrost_temp(tempEvent.getCenFrost());
            showTargetTemperature(bean);
            UpdateTemp();
        }
        else if (event instanceof UnitEvent)
        {
            // Only the request is sent here. The labels change when setTempUnitSuccess triggers a
            // re-fetch and the new data carries the unit.
            mPresenter.setTempUnit(ParamsMapUtils.setUnit(((UnitEvent) event).getUnit()));
        }
    }

    /**
     * Created in onStart and unsubscribed in onStop, so polling runs only while the screen is
     * started. Each start creates a new subscription.
     */
    private Subscription subscription;

    @Override
    protected void onStart() {
        super.onStart();
        // The loading dialog is hidden by the first onGetTherDatasSuccess with data, or by
        // showErrorWithStatus.
        ShowLoadingDialog("");

        //定时请求
        subscription = Observable.interval(0, 20, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // The interval emits first at 0 seconds, so a fetch starts as soon as the screen
                // starts and then repeats every 20 seconds.
                mPresenter.getRoomData196();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a re-fetch still queued by getRoomData196, then releases both long-press helpers.
        mHandler.removeCallbacks(getRoomDataRunnable);
        upScheduler.release();
        DownScheduler.release();
    }

    /**
     * 更新布局
     */
    public boolean UIrefreshAllow = true;

    /**
     * Blocks the rendering half of onGetTherDatasSuccess for 10 seconds after a local edit, so
     * poll results that do not yet carry the edit do not overwrite it. Each call posts its own
     * reset. onLongPress clears pending resets before calling this, so holding a button keeps the
     * pause open until 10 seconds after the last step.
     */
    private void UIPause() {
        UIrefreshAllow = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIrefreshAllow = true;
            }
        }, 10000L);
    }

    /**
     * Latest room data, changed in place by edits before they are sent. It is null until the first
     * data, and the click handlers and onLongPress return early while it is null.
     */
    private Room196Bean bean;

    @Override
    public void onGetTherDatasSuccess(Room196Bean data) {
        // A finishing activity or null data (for example, no cached bean in onInitView) is ignored
        // entirely, leaving the loading indicators as they are.
        if (isFinishing() || data == null){
            return;
        }

        progressBar.setVisibility(View.GONE);
        HideLoadingDialog();

        // The global cache is updated even while UIPause blocks rendering. The cache then follows
        // the server while the screen keeps showing the user's pending edit.
        GloabalBean.getInstance().setRoom196Bean(ParamsMapUtils.getCurrentTherId(), data);
        if (!UIrefreshAllow) return;

        Calendar c = Calendar.getInstance();
        // Calendar.DAY_OF_WEEK gives 1 for Sunday, so subtracting 1 gives 0 for Sunday through 6
        // for Saturday.
        currentDay = c.get(Calendar.DAY_OF_WEEK) - 1;
        int hourOfDay = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        if (thModelS.equals("3")) {
            // 整点的时间序列和小时相同
            currentTimeIndex = hourOfDay;
        }else {
            // Half-hour slots give 48 per day, 0 to 47. At 14:45 the slot is 14 * 2 + 45 / 30 =
            // 29. Model "3" uses 24 hourly slots instead. This index and currentDay are computed
            // again for each room data shown, so they follow the clock.
            currentTimeIndex = hourOfDay * 2 + minute / 30;
        }

        // Replacing bean drops any local edits still held in the old object. UIPause prevents this
        // within 10 seconds of an edit, and setTempRun reads whichever object bean holds when it
        // runs.
        bean = data;
        unit = data.getUnit();

        tvTempNow.setText(data.getCurrent_temp());
        // Outdoor temperature comes from the room data only when the last dependency answer chose
        // the boiler; with the net source, onGetWeatherSuccess fills it instead. Before the first
        // answer weatherFrom is -1, and neither source applies.
        if (weatherFrom == TEMP_FROM_BOILER) {
            tvTempOut.setText(data.getTempOut());
            rlWeather.setVisibility(TextUtils.isEmpty(data.getTempOut()) ? View.GONE : View.VISIBLE);
        }
        tvCity.setText(data.getCity());
        tvCountry.setText(data.getCountry());
        // City and country show only when the room data reports the net source. INVISIBLE keeps
        // their layout space.
        tvCity.setVisibility(data.getTempSrc() == TEMP_FROM_NET ? View.VISIBLE : View.INVISIBLE);
        tvCountry.setVisibility(data.getTempSrc() == TEMP_FROM_NET ? View.VISIBLE : View.INVISIBLE);

        // The update icon is green when cmd_stand_status is 0 and yellow for any other value.
        // UpdateTemp also turns it yellow while a push is pending.
        ivUpdateStatus.setImageResource(data.getCmd_stand_status() == 0 ? R.drawable.updateing_green : R.drawable.updateing_yellow);
        ivError.setVisibility(data.getBoiler().getError().getStatus() == 1 ? View.VISIBLE : View.GONE);
        // The error code is zero-padded to two digits after "A", so code 7 shows "A07". The icon
        // and code are visible only when the error status is 1.
        tvBoilerErrorCode.setText(String.format("A%02d", data.getBoiler().getError().getCode()));
        tvBoilerErrorCode.setVisibility(data.getBoiler().getError().getStatus() == 1 ? View.VISIBLE : View.GONE);

        ivBattery.setVisibility(data.getBattery_power() == 1 ? View.VISIBLE : View.GONE);

        // Unit 0 means Celsius; any other value shows Fahrenheit.
        tvUnitTarget.setText(unit == 0 ? "°C" : "°F");
        tvUnitOutdoor.setText(unit == 0 ? "°C" : "°F");
        tvUnitCurrent.setText(unit == 0 ? "°C" : "°F");

        // These helpers read currentDay and currentTimeIndex, so they must run after the values
        // are computed above.
        showMode(data);
        showTargetTemperature(data);
        showRunningStatus(data);

        // Asks for the outdoor temperature source on every render. The answer reaches
        // setOutTempDep, which may start a weather request.
        mPresenter.getOutTempDependency();
    }


    @Override
    public void onGetProgram196Success(ProgramRespone respone) {

    }

    /**
     * -1 matches none of the three source constants until setOutTempDep runs.
     */
    private int weatherFrom = -1;

    @Override
    public void onGetWeatherSuccess(WeatherBean weatherBean) {
        if (isFinishing()) {
            return;
        }

        // The weather temperature is taken in the current unit. A value of exactly "0" hides the
        // outdoor panel, the same as a failed weather request does.
        tvTempOut.setText(weatherBean.getTemperature(unit));
        if (weatherBean.getTemperature(unit).equals("0")) {
            rlWeather.setVisibility(View.GONE);
        }else {
            rlWeather.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetWeatherFail(String msg) {
        if (isFinishing()) {
            return;
        }
        rlWeather.setVisibility(View.GONE);
    }

    @Override
    public void onGetOutTempDepSuccess(OutTempDepBean outTempDepBean) {
        if (isFinishing()) {
            return;
        }
        setOutTempDep(outTempDepBean);
    }

    private void setOutTempDep(OutTempDepBean outTempDepBean) {
        // The net source triggers a weather request, whose result onGetWeatherSuccess shows. No
        // source hides the panel at once. The boiler source is shown on the next room data render.
        weatherFrom = outTempDepBean.getSources();
        if (weatherFrom == TEMP_FROM_NET) {
            mPresenter.getWeatherInfo();
        }
        if (weatherFrom == TEMP_DONOT_GET) {
            rlWeather.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetRoomListSuccess(WiFiBoxRespone data) {
        if (isFinishing() || data == null){
            return;
        }

        // Only the global cache is updated; this screen does not change.
        GloabalBean.getInstance().setWiFiBoxRespone(data);
    }

    /**
     * Each set-success callback below schedules a re-fetch 1 second later through getRoomData196,
     * rather than fetching at once.
     */
    @Override
    public void setRoomTempSuccess() {
        getRoomData196();
    }

    @Override
    public void setFrostTempSuccess() {
        getRoomData196();
    }

    @Override
    public void setCEFTempSuccess() {
        getRoomData196();
    }

    @Override
    public void setTempUnitSuccess() {
        getRoomData196();
    }

    @Override
    public void setSeasonMenuSuccess() {
        getRoomData196();
    }

    @Override
    public void setSeasonSuccess() {
        getRoomData196();
    }

    @Override
    public void setTempProgramSuccess() {
        getRoomData196();
    }

    @Override
    public void showErrorWithStatus(String msg) {
        if (isFinishing()) {
            return;
        }

        // Clears the loading indicators only, so the screen keeps showing the last data.
        progressBar.setVisibility(View.GONE);
        HideLoadingDialog();
    }

    @Override
    public void setTempSuccess() {
        getRoomData196();
    }

    /**
     * Copied from each room data, with 0 meaning Celsius. It drives the unit labels, the weather
     * temperature and the schedule screen's centigrade flag.
     */
    private int unit = 0;


    /**
     * Model "3" has its own mode codes, so its mode goes through onOld177ModeChange. That mapping
     * has no holiday or manual case. An unknown mode in either mapping leaves the previous mode
     * views on screen.
     */
    private void showMode(Room196Bean data) {
        if (thModelS.equals("3")) {
            onOld177ModeChange(data);
        } else {
            onModeChange(data);

        }
    }

    /**
     * new 177和 196 ，都为如下结构
     * @param data
     */
    private void onModeChange(Room196Bean data) {
        // Holiday and manual keep the temperature controls but hide the program extras. Holiday
        // also shows the time left until its end.
        switch (data.getMode()) {
            case Room196Bean.HOLIDAY:
                ivMode.setImageResource(R.drawable.out_mode);
                tvMode.setText(getString(R.string.room_away_mode));
                llAddition.setVisibility(View.INVISIBLE);
                tempAdjust.setVisibility(View.VISIBLE);
                updateHolidayUI(data);
                break;
            case Room196Bean.MANUAL:
                ivMode.setImageResource(R.drawable.manual_mode);
                tvMode.setText(getString(R.string.room_manual_mode));
                llHolidayTimer.setVisibility(View.GONE);
                tempAdjust.setVisibility(View.VISIBLE);
                llAddition.setVisibility(View.INVISIBLE);
                break;
            case Room196Bean.PROGRAM:
                switchToProgram(data);
                break;
            case Room196Bean.OFF:
                switchToOff();
                break;
            case Room196Bean.PARTY:
                switchToParty();
                break;
            case Room196Bean.DHW:
                switchToDHW();
                break;
            default:
                break;
        }
    }

    /**
     *
     * 旧的177 模式设置不一样
     * @param data
     */
    private void onOld177ModeChange(Room196Bean data) {
        switch (data.getMode()) {
            case Room196Bean.PROGRAM_OLD177://自动模式
                switchToProgram(data);
                break;
            case Room196Bean.DHW_OLD177:
                switchToDHW();
                break;
            case Room196Bean.PARTY_OLD177:
                switchToParty();
                break;
            case Room196Bean.OFF_OLD177:
                switchToOff();
                break;
            default:
                break;
        }
    }

    /**
     * Off and hot water hide tempAdjust; party and program keep it visible. All of these hide the
     * holiday timer and the program extras.
     */
    private void switchToOff() {
        ivMode.setImageResource(R.drawable.off_mode);
        tvMode.setText(getString(R.string.room_off_mode));
        llHolidayTimer.setVisibility(View.GONE);
        llAddition.setVisibility(View.INVISIBLE);
        tempAdjust.setVisibility(View.INVISIBLE);
    }

    private void switchToParty() {
        ivMode.setImageResource(R.drawable.party_mode);
        tvMode.setText(getString(R.string.room_party_mode));
        llHolidayTimer.setVisibility(View.GONE);
        llAddition.setVisibility(View.INVISIBLE);
        tempAdjust.setVisibility(View.VISIBLE);
    }

    private void switchToDHW() {
        ivMode.setImageResource(R.drawable.dhw_copia);
        tvMode.setText(getString(R.string.room_dhw_mode));
        llHolidayTimer.setVisibility(View.GONE);
        llAddition.setVisibility(View.INVISIBLE);
        tempAdjust.setVisibility(View.INVISIBLE);
    }

    /**
     * The label follows the temperature level of the current program slot, and any unknown level
     * is labelled frost, like TEMP_FROST. The advance switch and its next change time are
     * refreshed here. llAddition is shown only in program mode.
     */
    private void switchToProgram(Room196Bean data) {
        ivMode.setImageResource(R.drawable.program_mode);
        tempAdjust.setVisibility(View.VISIBLE);

        // 0: 霜冻 1，经济 。2 舒适
        int currentTempMode = data.getCurrentTempMode(thModelS.equals("3"), currentDay, currentTimeIndex);
        switch (currentTempMode) {
            case Room196Bean.TEMP_ECONOMY:
                tvMode.setText(getString(R.string.room_auto_economy));
                break;
            case Room196Bean.TEMP_COMFORT:
                tvMode.setText(getString(R.string.room_auto_comfort));
                break;
            case Room196Bean.TEMP_FROST:
            default:
                tvMode.setText(getString(R.string.room_auto_frost));
                break;
        }
        ivAdvancedBooster.setVisibility((data.getAdvance() == 1 || data.getBooster() == 1) ? View.VISIBLE : View.GONE);
        showAdvanceFastSwitch(data);
        llHolidayTimer.setVisibility(View.GONE);
        llAddition.setVisibility(View.VISIBLE);
    }

    /**
     * Time left is the end time minus the current epoch seconds. For 93784 seconds, hour = 26 and
     * minute = 184 / 60 = 3, giving "26h:03m". Hours are not wrapped at 24. At or past the end
     * time, the timer is hidden. The text only changes when a render runs.
     */
    private void updateHolidayUI(Room196Bean data) {
        // 剩余时间
        long timeLast = data.getHoliday_end_time() - (System.currentTimeMillis() / 1000L);
        if (timeLast > 0) {
            int hour = (int) (timeLast / 3600);
            int minute = (int) (timeLast % 3600) / 60;
            String time = (hour < 10 ? "0" : "") + hour + "h:" + (minute < 10 ? "0" : "") + minute + "m";
            tvHolidayTimer.setText(time);
            llHolidayTimer.setVisibility(View.VISIBLE);
        }else {
            llHolidayTimer.setVisibility(View.GONE);
        }
    }

    private void showAdvanceFastSwitch(Room196Bean data) {
        showAdvanceFastSwitchStatus(data);
        showSwitchTime(data);
    }

    /**
     * The first array element is the day and the second the slot of the next program change; an
     * out-of-range day falls back to the Sunday name. On half-hour models, slot 29 gives 29 / 2 =
     * 14 and odd, so "14:30", while slot 14 gives "7:00", with no zero padding. On model "3" the
     * slot is the hour itself. Other days are prefixed with the day name. A change point equal to
     * the current day and slot shows empty text.
     */
    private void showSwitchTime(Room196Bean data) {
        int[] ints = data.getNextRealProgramDataChangePoint(currentDay, currentTimeIndex);
        int day = ints[0];
        int time = ints[1];
        String nextName = "";
        switch (day) {
            case 0:
                nextName = getString(R.string.public_sunday);
                break;
            case 1:
                nextName = getString(R.string.public_monday);
                break;
            case 2:
                nextName = getString(R.string.public_tuesday);
                break;
            case 3:
                nextName = getString(R.string.public_wednesday);
                break;
            case 4:
                nextName = getString(R.string.public_thursday);
                break;
            case 5:
                nextName = getString(R.string.public_friday);
                break;
            case 6:
                nextName = getString(R.string.public_saturday);
                break;
            default:
                nextName = getString(R.string.public_sunday);
                break;
        }
        if (day == currentDay && time == currentTimeIndex){
            advanceSwitch.setNextChangeTime("");
        } else {
            if (thModelS.equals("3")) {
                // 17M//每小时区间为一个单位
                if (day == currentDay) {
                    advanceSwitch.setNextChangeTime(time + ":00");
                } else {
                    advanceSwitch.setNextChangeTime(nextName + " " + time + ":00");
                }
            }else {
                // 每半小时区间为一个单位
                if (time % 2 ==0){
                    if (day == currentDay){
                        advanceSwitch.setNextChangeTime(time / 2 + ":00");
                    }else {
                        advanceSwitch.setNextChangeTime(nextName + " " + time / 2 + ":00");
                    }
                }else {
                    if (day == currentDay){
                        advanceSwitch.setNextChangeTime(time / 2 + ":30");
                    }else {
                        advanceSwitch.setNextChangeTime(nextName + " " + time / 2 + ":30");
                    }
                }
            }
        }
    }

    /**
     * Gives the switch its on state, the current slot's program value and the advance target
     * temperature for this slot. getProgram() must hold entries for currentDay and
     * currentTimeIndex. The method ends by redrawing the target temperature.
     */
    private void showAdvanceFastSwitchStatus(Room196Bean data) {
        int advanceTargetTemp = data.getAdvanceTargetTemp(currentDay, currentTimeIndex);
        advanceSwitch.setStatus(data.getAdvance() == 1, data.getProgram().get(currentDay).get(currentTimeIndex), advanceTargetTemp);
        ivAdvancedBooster.setVisibility((data.getAdvance() == 1 || data.getBooster() == 1) ? View.VISIBLE : View.GONE);
        showTargetTemperature(data);
    }

    /**
     * Shows the setpoint of the level active in the current slot: economy uses T2, comfort T3 and
     * frost T1. tempUp and tempDown pick the setpoint they step in the same way, so the shown
     * value is the one being edited. An unknown level leaves the icon and text unchanged.
     */
    private void showTargetTemperature(Room196Bean data) {

        // 0: 霜冻 1，经济 。2 舒适
        int currentTempMode = data.getCurrentTempMode(thModelS.equals("3"), currentDay, currentTimeIndex);
        switch (currentTempMode) {
            case Room196Bean.TEMP_ECONOMY:
                ivTempMode.setImageResource(R.drawable.luna_copia);
                tvTempTarget.setText(data.getEconomy_temp());
                break;
            case Room196Bean.TEMP_COMFORT:
                ivTempMode.setImageResource(R.drawable.sole_copia);
                tvTempTarget.setText(data.getComfort_temp());
                break;
            case Room196Bean.TEMP_FROST:
                ivTempMode.setImageResource(R.drawable.frost_copia);
                tvTempTarget.setText(data.getFrost_temp());
                break;
            default:
                break;

        }
    }

    /**
     * For boiler model "2" in season 1, disabled heating shows gray, heating or active hot water
     * shows red, and anything else shows the stop text. Outside season 1, both boiler types show
     * the cooling icon, with the cooling label when heating_status is 1. Other boilers ignore
     * heating_enable and dhw_active. The model "3" check runs last, so its cooling icon stays
     * hidden whatever the branches set.
     */
    private void showRunningStatus(Room196Bean bean) {

        boolean isMicroLogix = bean.getBoiler().getModel().equals("2");
        if (isMicroLogix) {
            // season 制热模式
            if (bean.getSeason() == 1) {
                ivCooling.setVisibility(View.INVISIBLE);

                if (bean.getHeating_enable() == 0) {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.besmart_gray));
                    tvRunningStatus.setText(R.string.room_heating_disable);
                } else if (bean.getHeating_status() == 1
                        || bean.getDhw_active() == 1) {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.ricloud_red));
                    tvRunningStatus.setText(R.string.room_heating);
                } else {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.besmart_gray));
                    tvRunningStatus.setText(R.string.room_stop);
                }
            } else {
                ivCooling.setVisibility(View.VISIBLE);
                if (bean.getHeating_status() == 1) {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.ricloud_red));
                    tvRunningStatus.setText(R.string.room_cooling);
                } else {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.ricloud_red));
                    tvRunningStatus.setText(R.string.room_stop);
                }
            }
        } else {// 不是微智锅
            // season 制热模式
            if (bean.getSeason() == 1) {
                ivCooling.setVisibility(View.INVISIBLE);
                if (bean.getHeating_status() == 1) {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.ricloud_red));
                    tvRunningStatus.setText(R.string.room_heating);
                } else {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.besmart_gray));
                    tvRunningStatus.setText(R.string.room_stop);
                }
            } else {
                ivCooling.setVisibility(View.VISIBLE);
                if (bean.getHeating_status() == 1) {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.ricloud_red));
                    tvRunningStatus.setText(R.string.room_cooling);
                } else {
                    tvRunningStatus.setTextColor(ContextCompat.getColor(this, R.color.besmart_gray));
                    tvRunningStatus.setText(R.string.room_stop);
                }
            }
        }
        // 17M 不显示制冷图标
        if (thModelS.equals("3")){
            ivCooling.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onLongPress(View view, int repeatCount) {
        // Ignored until data exists. RELEASED ends a hold and schedules the 3 second push of all
        // setpoints. Every other call steps the active setpoint once.
        if (bean == null) {
            return;
        }
        LogUtil.d(TAG, "onLongPress: " + repeatCount);

        if (repeatCount == LongPressScheduler.RELEASED) {
            UpdateTemp();
            return;
        }

        // Clears every pending task on mHandler: a queued setTempRun, a queued re-fetch and
        // earlier UIPause resets. While the button is held, nothing is sent and no poll result is
        // rendered. UIPause then restarts the 10 second window.
        mHandler.removeCallbacksAndMessages(null);
        UIPause();

        switch (view.getId()) {
            case R.id.ivUp:
                tempUp();
                break;
            case R.id.ivDown:
                tempDown();
                break;
        }

    }

    /**
     * Reads the setpoints from the bean when it runs, not when it is scheduled, so it sends the
     * latest values. Comfort (T3) and economy (T2) go out as separate requests, and frost (T1) is
     * added for models other than "7" and "3". The progress bar stays visible until the next room
     * data or error callback hides it.
     */
    private Runnable setTempRun = new Runnable() {
        @Override
        public void run() {
            LogUtil.d(TAG, "setTempRun run1234566....");
            mPresenter.setTemperature(ParamsMapUtils.setTemperatureParams(Room196Bean.TEMP_COMFORT, bean.getTemp("T3")));
            mPresenter.setTemperature(ParamsMapUtils.setTemperatureParams(Room196Bean.TEMP_ECONOMY, bean.getTemp("T2")));


            // 177 型号不发送防冻温度
            if (!thModelS.equals("7") && !thModelS.equals("3")) {
                Log.d(TAG," setTempRun setFrostTemp");
                mPresenter.setTemperature(ParamsMapUtils.setTemperatureParams(Room196Bean.TEMP_FROST, bean.getTemp("T1")));
            }
            progressBar.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Debounces temperature pushes: each call cancels the queued setTempRun and queues it again 3
     * seconds out. Four steps 1 second apart therefore lead to a single push 3 seconds after the
     * last step. The yellow icon marks the pending push until a render sets the icon from
     * cmd_stand_status.
     */
    private void UpdateTemp() {
        ivUpdateStatus.setImageResource(R.drawable.updating_yellow);
        mHandler.removeCallbacks(setTempRun);
        mHandler.postDelayed(setTempRun, 3000L);
    }

    /**
     * Steps the setpoint of the level active now: economy T2, comfort T3, frost T1. Any other
     * level changes nothing but still redraws. Only the bean changes here; sending waits for
     * UpdateTemp on release.
     */
    private void tempUp() {
        int currentTempMode = bean.getCurrentTempMode(thModelS.equals("3"),
                currentDay, currentTimeIndex);

        switch (currentTempMode) {
            case Room196Bean.TEMP_ECONOMY:
                bean.TempUp("T2");
                break;
            case Room196Bean.TEMP_COMFORT:
                bean.TempUp("T3");
                break;
            case Room196Bean.TEMP_FROST:
                bean.TempUp("T1");
                break;
            default:
                break;
        }
        showTargetTemperature(bean);
    }

    /**
     * Mirror of tempUp; the step itself is done by Room196Bean.TempDown on the same setpoint
     * names.
     */
    private void tempDown() {
        int currentTempMode = bean.getCurrentTempMode(thModelS.equals("3"), currentDay, currentTimeIndex);

        switch (currentTempMode) {
            case Room196Bean.TEMP_ECONOMY:
                bean.TempDown("T2");
                break;
            case Room196Bean.TEMP_COMFORT:
                bean.TempDown("T3");
                break;
            case Room196Bean.TEMP_FROST:
                bean.TempDown("T1");
                break;
            default:
                break;

        }
        showTargetTemperature(bean);
    }

    /**
     * The drawer panel that the settings menu item toggles and that onclick closes before handling
     * an entry.
     */
    View mFragmentContainerView;
    DrawerLayout mDrawerLayout;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.room_just_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the screen, and the settings item opens the drawer if it is closed or
        // closes it if it is open.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.muSetting:
                if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                } else {
                    mDrawerLayout.openDrawer(mFragmentContainerView);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Handles the drawer entries. Schedule needs data and opens the program screen for the model:
     * "7", "3" or any other code. Only the 196 screen gets the "centigrade" flag, and every
     * schedule screen gets "CEN" with the bean's unit.
     */
    void onclick(View v) {
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        Intent intent;

        switch (v.getId()) {
            case R.id.muSchedule:
                if (bean != null) {
                    intent = new Intent();
                    if (thModelS.equals("7")){
                        intent.setClass(this, Program177.class);
                    }else if (thModelS.equals("3")){
                        intent.setClass(this, Program177NoBg.class);
                    }else {
                        intent.setClass(this, Program196LandUI.class);
                        intent.putExtra("centigrade", unit == 0);
                    }
                    intent.putExtra("CEN", bean.getUnit());
                    startActivity(intent);
                }
                break;
            case R.id.muCoolSchedule:
                intent = new Intent(this, Program197CoolUI.class);
                startActivity(intent);
                break;
            case R.id.muWifiSet:
                intent = new Intent();
                intent.setClass(getApplicationContext(), CustomizedActivity.class);
                startActivity(intent);
                break;
            case R.id.muUserInfo:
                intent = new Intent();
                intent.setClass(getApplicationContext(), UserInfoUI.class);
                startActivity(intent);
                break;
            case R.id.muLogOut:
                showLogoutDialog();
                break;
            case R.id.muMoreSet:
                // In debug, Setting opens directly; otherwise the password dialog stands before
                // it.
                if (debug) {
                    intent = new Intent();
                    intent.setClass(RoomUI196.this, Setting.class);
                    startActivity(intent);
                } else {
                    new EnterPwdDialog(RoomUI196.this, Setting.class).show();
                }
                break;
            case R.id.muUnit:
                if (bean != null) {
                    new SetTempUnitDialog(RoomUI196.this, bean.getUnit()).show();
                }
                break;
            case R.id.muSetting:
                // Renaming needs data. The dialog gets the thermostat id and the presenter to send
                // the new name.
                if (bean != null) {
                    new RoomNameDialog(RoomUI196.this, roomName, ParamsMapUtils.getCurrentTherId(), mPresenter).show();
                }
                break;
            case R.id.muRefresh:
                // Refresh fetches at once, unlike the 1 second delayed re-fetch after set
                // commands. The loading dialog is hidden by the data or error callback.
                mPresenter.getRoomData196();
                ShowLoadingDialog("");
                break;
        }
    }

    private String roomName;

    @Override
    public void onSetModeSuccess() {
        getRoomData196();
    }

    @Override
    public void changeRoomNameSuccess() {
        // Re-fetches room data and thermostat info. The info answer brings the new name to the
        // title.
        getRoomData196();
        mPresenter.getThermostatsInfo();
    }

    @Override
    public void setHolidayEndTimeSuccess() {
        getRoomData196();
    }

    @Override
    public void getThermostatInfoSuccess(ThermostatsInfoBean thermostatsInfoBean) {
        if (isFinishing()) {
            return;
        }

        Log.d(TAG, " getThermostatInfoSuccess name = " + thermostatsInfoBean.getName() + " id = " + thermostatsInfoBean.getId());
        // Name and id are saved under "name" and "therId", so later reads of shared preferences
        // see the renamed room.
        roomName = thermostatsInfoBean.getName();
        tvTitle.setText(roomName);
        // 更新
        SharedPreferenceUtils.setStringData("name", roomName);
        SharedPreferenceUtils.setStringData("therId", thermostatsInfoBean.getId());
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_thermostat_196;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    /**
     * Delays the re-fetch by 1 second and skips it once the activity is finishing. Each call posts
     * the same runnable again, and onDestroy removes any still queued.
     */
    private void getRoomData196() {
        if (isFinishing()) {
            return;
        }
        mHandler.postDelayed(getRoomDataRunnable, 1000L);
    }

    private Runnable getRoomDataRunnable = new Runnable() {
        @Override
        public void run() {
            mPresenter.getRoomData196();
        }
    };
}
