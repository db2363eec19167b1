/*
 * Drives the boiler screen: it reads boiler data, weather and outdoor-temperature dependency
 * through CommonLogic, and sends setting changes that each re-read the boiler data on success so
 * the view shows the updated state. Every request runs on the io scheduler and delivers its
 * callbacks on the Android main thread. Temperature writes wait one second through mHandler before
 * re-reading, mode, warm-enable and reset re-read at once, and a unit change re-reads only if no
 * read is pending. Write failures show the error on the view, as does an out-temperature failure,
 * while failed boiler-data and weather reads leave the view unchanged.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.BoilerData;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.WeatherBean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.BoilerView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class BoilerPresenter extends BasePresenter<BoilerView, CommonLogic> {

    /**
     * True from the start of getBoilerData until its result or failure arrives, and read only by
     * setBoilerUnit. It is a single flag, not a count, so with two overlapping reads the first
     * callback clears it while the second is still pending.
     */
    private boolean isReading;

    public void getBoilerData() {

        // Set before subscribing, so a unit change that completes while this read is running does
        // not start a second read.
        isReading = true;

        addSubscribe(
                mModel.getBoilerData(mContext)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TGSubscriber<BoilerData>() {

                            @Override
                            public void onSuccess(BoilerData boilerData) {

                                isReading = false;

                                mView.onGetBoilerDataSuccess(boilerData);
                            }

                            @Override
                            public void onFail(ErrorThrowable e) {

                                // Cleared on failure as well, otherwise one failed read would stop
                                // every later unit change from re-reading.
                                isReading = false;
                            }
                        })
        );
    }

    /**
     * The map is sent as the request parameters; on success the boiler data is read again at once.
     */
    public void setWarmEnable(Map<String, String> warmMap) {

        addSubscribe(
                mModel.setWarmEnable(mContext, warmMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TGSubscriber<String>() {

                            @Override
                            public void onSuccess(String result) {

                                getBoilerData();
                            }

                            @Override
                            public void onFail(ErrorThrowable e) {
                                mView.showErrorWithStatus(e.getMessage());
                            }
                        })
        );
    }

    public void resetBoiler() {

        // Reset sends only the base parameters from ParamsMapUtils and re-reads the boiler data on
        // success.
        addSubscribe(
                mModel.resetBoiler(mContext, ParamsMapUtils.getBaseParams())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TGSubscriber<String>() {

                            @Override
                            public void onSuccess(String result) {

                                getBoilerData();
                            }

                            @Override
                            public void onFail(ErrorThrowable e) {
                                mView.showErrorWithStatus(e.getMessage());
                            }
                        })
        );
    }

    public void setDHWTemp(Map<String, String> dhwTempMap) {

        addSubscribe(
                mModel.setDHWTemp(mContext, dhwTempMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TGSubscriber<String>() {

                            @Override
                            public void onSuccess(String result) {

                                // The re-read is delayed by 1000 ms through mHandler, unlike the
                                // mode, warm-enable and reset writes, which re-read at once.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getBoilerData();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onFail(ErrorThrowable e) {
                                mView.showErrorWithStatus(e.getMessage());
                            }
                        })
        );
    }

    public void setBoilerHeatTemp(Map<String, String> heatTempMap) {

        addSubscribe(
                mModel.setBoilerHeatTemp(mContext, heatTempMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TGSubscriber<String>() {

                            @Override
                            public void onSuccess(String body) {

                                // Same one-second delay before the re-read as for the DHW
                                // temperature.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        getBoilerData();
                                    }
                                }, 1000);
                            }

                            @Override
                            public void onFail(ErrorThrowable e) {
                                mView.showErrorWithStatus(e.getMessage());
                            }
                        })
        );
    }

    public void setBoilerMode(Map<String, String> modeMap) {

        addSubscribe(
                mModel.setBoilerMode(mContext, modeMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TGSubscriber<String>() {

                            @Override
                            public void onSuccess(String result) {

                                // A mode change re-reads immediately, with no delay and no
                                // isReading check.
                                getBoilerData();
                            }

                            @Override
                            public void onFail(ErrorThrowable e) {
                                mView.showErrorWithStatus(e.getMessage());
                            }
                        })
        );
    }

    public void setBoilerUnit(String unit) {

        // The unit string is turned into request parameters by ParamsMapUtils.unitParams.
        addSubscribe(
                mModel.setBoilerUnit(mContext, ParamsMapUtils.unitParams(unit))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String result) {

                        // If a getBoilerData call is still pending, no second read starts, and the
                        // view gets that pending read's result instead.
                        if (!isReading) {
                            getBoilerData();
                        }
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                })
        );
    }

    public void getWeatherInfo() {
        addSubscribe(
                mModel.getWeatherInfo(mContext)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TGSubscriber<WeatherBean>() {

                            @Override
                            public void onSuccess(WeatherBean weatherBean) {
                                mView.onGetWeatherSuccess(weatherBean);
                            }

                            // A failed weather request is ignored, so the view keeps whatever
                            // weather it showed before.
                            @Override
                            public void onFail(ErrorThrowable e) {

                            }
                        })
        );
    }

    public void getOutTempDependency() {
        addSubscribe(
                mModel.getOutTempDependency(mContext)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TGSubscriber<OutTempDepBean>() {

                            @Override
                            public void onSuccess(OutTempDepBean outTempDepBean) {
                                mView.onGetOutTempDepSuccess(outTempDepBean);
                            }

                            @Override
                            public void onFail(ErrorThrowable e) {
                                // Unlike a weather failure, a failed dependency read shows the
                                // error's message on the view.
                                mView.showErrorWithStatus(e.getMessage());
                            }
                        })
        );
    }
}
