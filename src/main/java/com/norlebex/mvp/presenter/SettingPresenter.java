/*
 * Loads and saves the settings screen's data through the CommonLogic model. Work runs on RxJava's
 * io scheduler, and callbacks arrive on the Android main thread. A successful save triggers a
 * fresh load, so SettingView learns of the saved state through onGetSettingsSuccess.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.SettingsBean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.SettingView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class SettingPresenter extends BasePresenter<SettingView, CommonLogic> {

    public void getSettings() {
        addSubscribe(mModel.getSettings(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SettingsBean>() {
                    @Override
                    public void onSuccess(SettingsBean settingsBean) {
                        mView.onGetSettingsSuccess(settingsBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }

    /**
     * Has no success callback of its own on the view.
     */
    public void setSettings(Map<String, String> params) {
        addSubscribe(mModel.setSettings(mContext, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // Re-reading after the write lets the view show the stored settings rather
                        // than the values it submitted.
                        getSettings();
                    }

                    @Override
                    public void onFail(ErrorThrowable error) {
                        mView.showErrorWithStatus(error.getMessage());
                    }
                }));
    }
}
