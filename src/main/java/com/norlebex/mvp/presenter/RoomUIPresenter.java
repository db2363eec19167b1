/*
 * Drives the room screen by turning each view request into one asynchronous call on the
 * CommonLogic model and routing the outcome back to RoomUIView. Every call runs the model work on
 * RxJava's io scheduler, delivers callbacks on the Android main thread, and is registered through
 * addSubscribe. Most failures go to showErrorWithStatus. Several setters refresh the screen by
 * calling getRoomData196 rather than a dedicated success callback. That refresh shares the
 * isReading flag, so a new 196 read is not started while an earlier one is still pending.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.Program196Bean;
import com.norlebex.beans.ProgramRespone;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.beans.ThermostatsInfoBean;
import com.norlebex.beans.WeatherBean;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.RoomUIView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

/**
 * The generic arguments fix the types of the inherited mView and mModel. Those fields and mContext
 * are not declared here, so they come from BasePresenter.
 */
public class RoomUIPresenter extends BasePresenter<RoomUIView, CommonLogic> {

    /** Set while a room data read is in flight, to avoid overlapping reads. */
    private boolean isReading;

    /**
     * Requests room data for the thermostat whose id ParamsMapUtils.getCurrentTherId() returns at
     * call time. Unlike getRoomData196, it uses no isReading guard, so overlapping calls all go
     * out.
     */
    public void getRoomDataLite() {
        // The chain that follows recurs in every method: subscribeOn(Schedulers.io()) moves the
        // model's work off the caller's thread, and observeOn(AndroidSchedulers.mainThread())
        // brings onSuccess and onFail back to the UI thread. That is why the callbacks can touch
        // mView and isReading directly.
        addSubscribe(mModel.getRoomData(mContext, ParamsMapUtils.getCurrentTherId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<RoomDataBean>() {
                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }

                    @Override
                    public void onSuccess(RoomDataBean roomDataBean) {

                    }
                }));
    }

    /**
     * Starts two independent requests, the 196 room read and the device list from the box. Only
     * the first one sets and clears isReading, so the flag says nothing about whether the device
     * list has arrived.
     */
    public void getRoomData196() {
        // A call made while a read is pending is dropped, not queued. The view then gets only the
        // pending read's result, and the device list below is not requested again for that call.
        if (isReading) {
            return;
        }
        // Set before subscribing, so any call that arrives before a callback fires sees it. Both
        // callbacks must clear it; if neither ran, every later getRoomData196 call would return
        // early.
        isReading = true;
        addSubscribe(mModel.getRoomData196(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<Room196Bean>() {
                    @Override
                    public void onSuccess(Room196Bean info) {
                        // Cleared before the view is notified, so if onGetTherDatasSuccess
                        // triggers another read, that read is not rejected by the guard.
                        isReading = false;
                        mView.onGetTherDatasSuccess(info);
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        // Failure only releases the guard; unlike most methods here, nothing is
                        // shown to the user.
                        isReading = false;
                    }
                }));

        /** 更新房间列表 */
        addSubscribe(mModel.getDevicesOnBox(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<WiFiBoxRespone>() {
                    // Runs alongside the room read with no ordering between them, so
                    // onGetRoomListSuccess may fire before or after onGetTherDatasSuccess. A
                    // failure here is ignored without any message.
                    @Override
                    public void onSuccess(WiFiBoxRespone info) {
                        mView.onGetRoomListSuccess(info);
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                    }
                }));
    }

    /**
     * Independent of isReading and getRoomData196; overlapping calls are all sent. Failures show
     * the error message.
     */
    public void getRoomData177() {
        addSubscribe(mModel.getRoomData177(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<RoomDataBean>() {

                    @Override
                    public void onSuccess(RoomDataBean info) {

                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * The params map is passed to the model as given. Success only notifies the view and does not
     * re-read room data.
     */
    public void setMode(Map<String, String> params) {
        addSubscribe(mModel.setMode(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onSetModeSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Forwards to the model's ChangeRoomName. Success calls changeRoomNameSuccess, and failure
     * shows the message.
     */
    public void changeRoomName(Map<String, String> params) {
        addSubscribe(mModel.ChangeRoomName(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.changeRoomNameSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Same pattern as setMode: success maps to setHolidayEndTimeSuccess, with no data refresh.
     */
    public void setHolidayEndTime(Map<String, String> params) {
        addSubscribe(mModel.setHolidayEndTime(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setHolidayEndTimeSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Success maps to setRoomTempSuccess; the screen is not refreshed from here.
     */
    public void setRoomTemp(Map<String, String> params) {
        addSubscribe(mModel.setRoomTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setRoomTempSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Success maps to setFrostTempSuccess, unlike the econ and comfort setters, which refresh
     * instead.
     */
    public void setFrostTemp(Map<String, String> params) {
        addSubscribe(mModel.setFrostTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setFrostTempSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Success has no dedicated view callback. The new value reaches the screen only through the
     * getRoomData196 refresh and onGetTherDatasSuccess.
     */
    public void setEconTemp(Map<String, String> params) {
        addSubscribe(mModel.setEconTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // There is no isReading check here, but getRoomData196 returns early on
                        // its own when a read is pending. The result is the same as the guarded
                        // calls in the cooling setters.
                        getRoomData196();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Same as setEconTemp: the comfort value is written, then the screen is refreshed through
     * getRoomData196.
     */
    public void setComfTemp(Map<String, String> params) {
        addSubscribe(mModel.setComfTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        getRoomData196();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Writes the cooling value, then refreshes through getRoomData196 on success.
     */
    public void setCoolT2Temp(Map<String, String> params) {
        addSubscribe(mModel.setCoolT2Temp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // If a read is already pending, no refresh is started. That pending read
                        // began before this write succeeded, so the data it returns may not
                        // include the new value.
                        if(!isReading)
                            getRoomData196();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Same flow as setCoolT2Temp for the T3 value.
     */
    public void setCoolT3Temp(Map<String, String> params) {
        addSubscribe(mModel.setCoolT3Temp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if(!isReading)
                            getRoomData196();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Same flow as setCoolT2Temp for the cooling CE value.
     */
    public void setCoolCETemp(Map<String, String> params) {
        addSubscribe(mModel.setCoolCETemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        if(!isReading)
                            getRoomData196();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Takes a Map<String, Object>, unlike the String-valued maps elsewhere, and forwards it to the
     * model's setCEFTemp. Success calls setCEFTempSuccess without refreshing room data.
     */
    public void setTempAll(Map<String, Object> params) {
        addSubscribe(mModel.setCEFTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setCEFTempSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Success maps to setTempUnitSuccess; any displayed values are not re-read here.
     */
    public void setTempUnit(Map<String, String> params) {
        addSubscribe(mModel.setTempUnit(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setTempUnitSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Success maps to setSeasonMenuSuccess.
     */
    public void setSeasonMenu(Map<String, String> params) {
        addSubscribe(mModel.setSeasonMenu(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setSeasonMenuSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Success maps to setSeasonSuccess.
     */
    public void setSeason(Map<String, String> params) {
        addSubscribe(mModel.setSeason(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setSeasonSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Refreshes through getRoomData196 on success, guarded the same way as the cooling setters.
     */
    public void setProgramTimeTemp(Map<String, String> params) {
        addSubscribe(mModel.setProgramTimeTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {

                        if(!isReading)
                            getRoomData196();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Sends the params through the model's setTempProgram. Success calls setTempProgramSuccess.
     */
    public void setAdvance(Map<String, String> params) {
        addSubscribe(mModel.setTempProgram(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setTempProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Fetches a single program by index. Failures show the message.
     */
    public void getProgram196(int prIndex) {
        // The index is sent as a decimal string; for example, 3 becomes "3", and a negative index
        // keeps its sign, so -1 becomes "-1".
        addSubscribe(mModel.getProgram196(mContext, "" + prIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<Program196Bean>() {
                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }

                    @Override
                    public void onSuccess(Program196Bean s) {

                    }
                }));
    }

    /**
     * Fetches all programs in one ProgramRespone and hands it to onGetProgram196Success.
     */
    public void getProgram196All() {
        addSubscribe(mModel.getProgram196All(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<ProgramRespone>() {
                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }

                    @Override
                    public void onSuccess(ProgramRespone s) {
                        mView.onGetProgram196Success(s);
                    }
                }));
    }

    /**
     * Calls the model's setTemp. This is separate from setRoomTemp, and success calls
     * setTempSuccess.
     */
    public void setTemperature(Map<String, String> params) {
        addSubscribe(mModel.setTemp(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.setTempSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Failure is ignored, so the view gets no message when the thermostat info cannot be read.
     */
    public void getThermostatsInfo() {
        addSubscribe(mModel.getThermostatsInfo(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<ThermostatsInfoBean>() {
                    @Override
                    public void onSuccess(ThermostatsInfoBean thermostatsInfoBean) {
                        mView.getThermostatInfoSuccess(thermostatsInfoBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                    }
                }));
    }

    /**
     * Failure goes to onGetWeatherFail instead of showErrorWithStatus, so the view can handle a
     * weather error apart from the other errors.
     */
    public void getWeatherInfo() {
        addSubscribe(mModel.getWeatherInfo(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<WeatherBean>() {
                    @Override
                    public void onSuccess(WeatherBean weatherBean) {
                        mView.onGetWeatherSuccess(weatherBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.onGetWeatherFail(error.getMessage());
                    }
                }));
    }

    /**
     * Success passes the bean to onGetOutTempDepSuccess, and failure shows the message.
     */
    public void getOutTempDependency() {
        addSubscribe(mModel.getOutTempDependency(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<OutTempDepBean>() {
             @Override
             public void onSuccess(OutTempDepBean outTempDepBean) {
                 mView.onGetOutTempDepSuccess(outTempDepBean);
             }

             @Override
             public void onFail(ErrorThrowable error) {
                 mView.showErrorWithStatus(error.getMessage());
             }
        }));
    }
}
