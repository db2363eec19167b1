/*
 * Fetches and changes settings for the current box and thermostat through CommonLogic, and hands
 * each result to a ChooseLogoView. Every method follows one pattern: the model builds an
 * Observable, the request runs on Rx's IO scheduler, the callbacks come back on the Android main
 * thread, and the subscription is passed to addSubscribe. The readers for box devices, boiler data
 * and room data return early when the current id they need from ParamsMapUtils is null or empty.
 * Writing the outside temperature source leads into a fresh read, so the view learns the new state
 * through the same callback as a plain read.
 */
package com.norlebex.mvp.presenter;

import android.text.TextUtils;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.BoilerData;
import com.norlebex.beans.BoilerTechBean;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.ChooseLogoView;
import com.norlebex.thermostat.R;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class ChooseLogoPresenter extends BasePresenter<ChooseLogoView, CommonLogic> {

    /**
     * 获取外部温度源
     */
    public void getOutTempSource() {
        // Only a successful read reaches the view. A failed read calls nothing, so the screen
        // keeps whatever it showed before.
        addSubscribe(mModel.getOutTempDependency(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<OutTempDepBean>() {

                    @Override
                    public void onSuccess(OutTempDepBean s) {
                       mView.onGetOutTempSourceSuccess(s);
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {

                    }

                }));
    }

    /**
     * 设置外部温度源
     */
    public void setOutTempSource(Map<String, String> parmap) {
        // A write is confirmed by reading back, not by the returned string. On success
        // getOutTempSource runs again and its result reaches onGetOutTempSourceSuccess. If that
        // second read fails, the view hears nothing.
        addSubscribe(mModel.SetOutTempDependency(mContext, parmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String s) {
                        // 获取寒暑表状态
                        getOutTempSource();
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        // Only a failed write is shown, and its message comes straight from the
                        // ErrorThrowable.
                        mView.showErrorWithStatus(e.getMessage());
                    }

                }));
    }

    public void getDevicesOnBox(){
        // TextUtils.isEmpty is true for null as well as for a zero-length string. With no current
        // box, no request is made and the view gets no callback at all.
        if (TextUtils.isEmpty(ParamsMapUtils.getCurrentBoxId()))
            return;
        addSubscribe(mModel.getDevicesOnBox(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<WiFiBoxRespone>() {

                    @Override
                    public void onSuccess(WiFiBoxRespone s) {
                       mView.ongetDevicesSuccess(s);
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {

                    }
                }));
    }

    // 同步时间
    public void SyncTime(Map<String, String> parmap) {
        // Success is reported as text: the localized sync-success string is shown through
        // showErrorWithStatus, the same method that shows the failure message below.
        addSubscribe(mModel.SyncTime(mContext, parmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String s) {
                        mView.showErrorWithStatus(mContext.getString(R.string.room_and_boiler_sync_successfully));
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                }));
    }

    public void getBoilerData(){
        // Same guard as getDevicesOnBox: boiler data is only requested once a current box id
        // exists.
        if (TextUtils.isEmpty(ParamsMapUtils.getCurrentBoxId()))
            return;
        addSubscribe(mModel.getBoilerData(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<BoilerData>() {

                    @Override
                    public void onSuccess(BoilerData s) {
                        mView.onGetBoilerDataSuccess(s);
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {

                    }
                }));
    }

    public void getRoomData196(){
        // This guard checks the current thermostat id, not the box id, so room data is skipped
        // when no thermostat id is set, even if a box id is.
        if (TextUtils.isEmpty(ParamsMapUtils.getCurrentTherId()))
            return;
        addSubscribe(mModel.getRoomData196(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<Room196Bean>() {

                    @Override
                    public void onSuccess(Room196Bean roomDataBean) {
                        mView.onGetTherDatasSuccess(roomDataBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {

                    }
                }));
    }
    public void getBoilerTechnicalDatas(){
        // Unlike the three readers above, there is no id guard. The request is made even when no
        // box or thermostat is current, and a failure is ignored.
        addSubscribe(mModel.getBoilerTechDatas(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<BoilerTechBean>() {

                    @Override
                    public void onSuccess(BoilerTechBean boilerTechBean) {
                        mView.onGetBoilerTechnicalSuccess(boilerTechBean);

                    }

                    @Override
                    public void onFail(ErrorThrowable e) {

                    }
                }));
    }
}
