/*
 * Carries DHW program and switch requests between ProgramDHWView and the CommonLogic model. Each
 * method subscribes to the model's observable on RxJava's IO scheduler, delivers results on the
 * Android main thread and registers the subscription with addSubscribe. Reads pass their result to
 * a dedicated view callback, ApplyDHW and UpdateProgram196DHW signal onSetProSuccess, and every
 * failure shows the error's message. setDHWSwitch chains into getDHWSwitch, so a successful toggle
 * ends with the view receiving the state read back from the model rather than the value that was
 * sent.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.ProgramDHWView;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class ProgramDHWPresenter extends BasePresenter<ProgramDHWView, CommonLogic> {

    /**
     * The day is concatenated with an empty string, so day 5 reaches the model as "5"; the
     * List<Integer> result is forwarded without checks, so an empty list reaches the view as it
     * is.
     */
    public void getProgram196DHW(int day) {
        addSubscribe(mModel.getProgram196DHW(mContext,day+"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<List<Integer>>() {
                    @Override
                    public void onSuccess(List<Integer> s) {
                        mView.onGetProDHWSuccess(s);
                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());

                    }
                }));
    }

    /**
     * Returns the switch state as the raw string the model produced; interpreting it is left to
     * the view's ongetDHWSwitchSuccess.
     */
    public void getDHWSwitch() {
        addSubscribe(mModel.getDHWSwitch(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.ongetDHWSwitchSuccess(s);
                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());

                    }
                }));
    }

    /**
     * open is passed on without validation. A success triggers a second request instead of a
     * direct callback, and if that follow-up read fails, the error shown comes from getDHWSwitch
     * rather than from this write.
     */
    public void setDHWSwitch(int open) {
        addSubscribe(mModel.setDHWSwitch(mContext,open)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // reload the switch state after a successful change
                        getDHWSwitch();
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
    public void setTimeTemp(Map<String,String> map) {

        // The view is told only of a failure.
        addSubscribe(mModel.setTimeTemp(mContext,map)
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

    public void ApplyDHW(Map<String, Object> params) {
        addSubscribe(mModel.ApplyDHW(mContext, params)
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
     * Ends in the same onSetProSuccess as ApplyDHW, so the view cannot tell from the callback
     * which of the two completed.
     */
    public void UpdateProgram196DHW(Map<String, Object> params) {
        addSubscribe(mModel.UpdatePro196DHW(mContext, params)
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
