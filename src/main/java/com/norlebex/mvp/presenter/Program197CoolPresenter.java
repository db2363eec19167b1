/*
 * Sends cooling-program reads and writes from Program197CoolView to the shared CommonLogic model
 * and routes each outcome back to the view. Every method builds the model's observable with the
 * inherited mContext, runs it on RxJava's IO scheduler, observes it on the Android main thread and
 * registers the subscription through addSubscribe. The one read hands a Program196Bean to
 * ongetProCoolSuccess. Every write except setCoolCETemp reports success through onSetProSuccess,
 * and every failure shows the error's message through showErrorWithStatus. The class declares no
 * fields of its own, so each call starts an independent request and no call order is required.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.Program196Bean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.Program197CoolView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class Program197CoolPresenter  extends BasePresenter<Program197CoolView,CommonLogic> {

    /**
     * Passes the parameter map to the model unchanged; the string the model returns is discarded,
     * and only the fact of success reaches the view.
     */
    public void ApplyCool(Map<String, Object> params) {
        // The order of the chain matters: subscribeOn moves the model's work onto an IO thread,
        // and observeOn moves the callbacks below onto the main thread, so the view is only
        // touched from the UI thread.
        addSubscribe(mModel.ApplyCool(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onSetProSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());
                    }
                }));
    }

    /**
     * The int is not range-checked here, so any value, including a negative one, reaches the
     * model; the parsed Program196Bean goes straight to the view.
     */
    public void getProgramCool(int day ) {
        // The model takes the number as text. For example, day 3 is sent as "3".
        addSubscribe(mModel.getProgramCool(mContext,day+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<Program196Bean>() {
                    @Override
                    public void onSuccess(Program196Bean s) {
                        mView.ongetProCoolSuccess(s);
                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());

                    }
                }));
    }


    /**
     * Takes a String-to-String map, unlike ApplyCool's String-to-Object map, and calls the model's
     * UpdateProCool. Success is reported through the same onSetProSuccess callback as ApplyCool,
     * so the view cannot tell which of the two finished.
     */
    public void UpdateProgramCool(Map<String, String> params) {
        addSubscribe(mModel.UpdateProCool(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onSetProSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());
                    }
                }));
    }


    /**
     * Same shape as setCoolT3Temp below, with only the model method differing; because both share
     * onSetProSuccess, the view gets no sign of which temperature was written.
     */
    public void setCoolT2Temp(Map<String,String> map) {

        addSubscribe(mModel.setCoolT2Temp(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onSetProSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());
                    }
                }));
    }

    public void setCoolT3Temp(Map<String,String> map) {

        addSubscribe(mModel.setCoolT3Temp(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onSetProSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());
                    }
                }));
    }

    /**
     * Only a failure reaches the view.
     */
    public void setCoolCETemp(Map<String,String> map ) {

        addSubscribe(mModel.setCoolCETemp(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());
                    }
                }));
    }

    /**
     * 设置温度
     * @param map
     */
    public void setTempAll(Map<String, Object> map) {

        // This goes through the model's setCEFTemp, not setCoolCETemp. Unlike setCoolCETemp, it
        // reports success to the view too.
        addSubscribe(mModel.setCEFTemp(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onSetProSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());

                    }
                }));
    }
}
