/*
 * Reads and writes one TSP value through CommonLogic for a ChooseTSPView, with the request on the
 * IO scheduler and the result on the main thread. A read passes the value string to
 * onGetTspSuccess. A write only signals onsetTspSuccess and drops the returned string. Either
 * failure shows its message through showErrorWithStatus.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.ChooseTSPView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class ChooseTSPPresenter extends BasePresenter<ChooseTSPView, CommonLogic> {

    public void getTspValue(String index) {
        // index is passed to the model as given, with no range check here.
        addSubscribe(mModel.getTspValue(mContext, index)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        mView.onGetTspSuccess(value);
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));
    }

    public void setTspValue(Map<String, String> parmap) {
        addSubscribe(mModel.setTspValue(mContext, parmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String value) {
                        // The written value is not read back. Fresh data comes only from another
                        // getTspValue call.
                        mView.onsetTspSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));
    }
}
