/*
 * Reads one day's schedule and sends temperature, schedule and ApplyTo changes through CommonLogic
 * for a Program196View. The model builds each request; it runs on the IO scheduler, answers on the
 * main thread and is passed to addSubscribe. The read gives its Program196Bean to
 * onGetprogram196Success. All seven writes share one outcome: success calls onUpdateProgramSuccess
 * and drops the returned string, and failure shows the error message. A view that fires several
 * writes at once cannot tell from the callback which one completed.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.Program196Bean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.Program196View;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class Program196Presenter extends BasePresenter<Program196View, CommonLogic> {


    public void getProgram196(int day) {
        // day becomes its decimal string; for example 6 gives "6". The same model request serves
        // both 177 presenters.
        addSubscribe(mModel.getProgram196(mContext, day + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<Program196Bean>() {
                    @Override
                    public void onSuccess(Program196Bean program196Bean) {
                        mView.onGetprogram196Success(program196Bean);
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
        // Goes to setCEF196Temp with a String map. setTempAll below uses the model's setCEFTemp
        // with an Object map instead.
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

    /**
     * 设置196防冻温度
     */
    public void setFrostTemp(Map<String, String> parmap) {
        // Frost, economy and comfort temperatures each have their own request. Changing all three
        // through these methods takes three calls and produces three onUpdateProgramSuccess
        // callbacks.
        addSubscribe(mModel.setFrostTemp(mContext, parmap)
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
     * 设置节约温度
     */
    public void setEconTemp(Map<String, String> parmap) {
        // Handled the same way as setFrostTemp; only the model request differs.
        addSubscribe(mModel.setEconTemp(mContext, parmap)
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
     * 设置舒适温度
     */
    public void setComfTemp(Map<String, String> parmap) {
        // Same pattern again: a failed write leaves the view with only the error text, and the
        // presenter does not re-read the schedule.
        addSubscribe(mModel.setComfTemp(mContext, parmap)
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
        // The map goes to UpdateHeatProgram unchanged, and the model decides which keys describe
        // the heating period.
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
        // Besides setTempAll, this is the only write in this class whose map holds Object values.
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

    /**
     * Despite its name, this calls the model's setCEFTemp, not setCEF196Temp, and takes
     * Map<String, Object>. Its callbacks match every other write in this class.
     */
    public void setTempAll(Map<String, Object> parmap) {
        addSubscribe(mModel.setCEFTemp(mContext, parmap)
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
