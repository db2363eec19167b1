/*
 * Sends device-binding and account-removal requests through the CommonLogic model and reports each
 * outcome to the AddDeviceView. Both requests run on the io scheduler, deliver results on the
 * Android main thread, and are registered through addSubscribe from BasePresenter.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.AddDeviceView;
import com.norlebex.thermostat.Logout;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class AddDevicePresenter extends BasePresenter<AddDeviceView, CommonLogic> {

    /**
     * The map goes to the model unchanged as the request parameters; success only signals the
     * view, and failure shows the error's message on the view.
     */
    public void BindDevice(Map<String, String> addDeviceMap) {

        addSubscribe(
                mModel.BindDevice(mContext, addDeviceMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TGSubscriber<String>() {

                            @Override
                            public void onSuccess(String body) {

                                mView.onBindSuccess();
                            }

                            @Override
                            public void onFail(ErrorThrowable errorThrowable) {

                                mView.showErrorWithStatus(errorThrowable.getMessage());
                            }
                        })
        );
    }

    /**
     * On success, Logout.Lgot runs before onRemoveAccountSuccess, so the view is notified only
     * after it returns. On failure the view gets onRemoveAccountFailed without the error message.
     */
    public void removeAccount() {
        addSubscribe(
                mModel.removeAccount(mContext)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new TGSubscriber<String>() {

                            @Override
                            public void onSuccess(String result) {
                                new Logout().Lgot(mContext);
                                mView.onRemoveAccountSuccess();
                            }

                            @Override
                            public void onFail(ErrorThrowable e) {
                                mView.onRemoveAccountFailed();
                            }
                        })
        );
    }
}
