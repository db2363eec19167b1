/*
 * Reads one day's schedule and sends three kinds of change through CommonLogic for a
 * Program177View. All requests run on the IO scheduler and answer on the main thread. The read
 * shares getProgram196 with the other program presenters and gives its Program196Bean to
 * onGetprogram177Success. On success every write calls onUpdateProgramSuccess and drops the
 * returned string; on failure it calls showErrorWithStatus with the error message.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.Program196Bean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.Program177View;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class Program177Presenter extends BasePresenter<Program177View, CommonLogic> {


    public void getProgram177(int day) {
        // The int day becomes a string by concatenation; for example 0 gives "0". Negative or
        // large values pass through unchanged.
        addSubscribe(mModel.getProgram196(mContext, day + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<Program196Bean>() {
                    @Override
                    public void onSuccess(Program196Bean program196Bean) {
                        mView.onGetprogram177Success(program196Bean);
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));
    }
    /**
     * 设置多个模式温度
     */
    public void setCEFTemp(Map<String, String> parmap) {
        // The view is told only that the write succeeded. Fresh values come only from another
        // getProgram177 call.
        addSubscribe(mModel.setCEF196Temp(mContext, parmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String s) {
                        mView.onUpdateProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                }));
    }
    // 设置单个暖房模式时间更新程序
    public void UpdateHeatProgram(Map<String, String> parmap) {
        // Schedule edits here go to UpdateHeatProgram, not the updateHeat177Program request used
        // by Program177NoBgPresenter.
        addSubscribe(mModel.UpdateHeatProgram(mContext, parmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String s) {
                        mView.onUpdateProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                }));

    }

    /**
     * 应用到
     */
    public void ApplyTo(Map<String, Object> parmap) {
        // The map's values are Objects, unlike the String maps of the other writes, and the map
        // goes to the model unchanged.
        addSubscribe(mModel.ApplyTo(mContext, parmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String s) {
                        mView.onUpdateProgramSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }

                }));
    }
}
