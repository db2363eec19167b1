/*
 * Fetches a Wi-Fi signal reading through the CommonLogic model on an IO thread. The returned
 * string, or the error message, goes to the configure-Wi-Fi view on the Android main thread.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.ConfigureWiFiView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class WifiPresenter extends BasePresenter<ConfigureWiFiView, CommonLogic> {


    /**
     * The view receives the reading as a raw string, so any parsing or range checks are left to
     * onGetSignalSuccess.
     */
    public void getWifiSignal(String deviceId) {
        addSubscribe(mModel.getWifiSinal(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mView.onGetSignalSuccess(s);
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));
    }


}
