/*
 * Reads one day's schedule and sends schedule and temperature changes through CommonLogic for a
 * Program177NoBgView. The read uses the same getProgram196 request as the 196 presenter and
 * delivers a Program196Bean to onGetprogram177Success. The three writes share one outcome. On
 * success each calls onUpdateProgramSuccess and drops the returned string; on failure each shows
 * its message. The view therefore cannot tell from the callback which write finished.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.Program196Bean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.Program177NoBgView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class Program177NoBgPresenter extends BasePresenter<Program177NoBgView, CommonLogic> {


    public void getProgram(int day) {
        // day is turned into its decimal string before it goes to the model; for example 3 becomes
        // "3". No range check is made.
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

    // 设置177时间更新程序
    public void update177Program(Map<String, String> parmap) {
        // Of the presenters here, only this one sends schedule edits through updateHeat177Program;
        // the others use UpdateHeatProgram.
        addSubscribe(mModel.updateHeat177Program(mContext, parmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String status) {
                        mView.onUpdateProgramSuccess();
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
        // Goes to setCEF196Temp, the same request used by both other program presenters.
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
     * 应用到
     */
    public void ApplyTo(Map<String, Object> parmap) {
        // ApplyTo takes Map<String, Object> instead of the String maps used by the other writes,
        // so non-string values can be passed. The map goes to the model unchanged.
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
