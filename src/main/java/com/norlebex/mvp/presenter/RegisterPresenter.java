/*
 * Submits the registration map to the CommonLogic model on an IO thread and reports back on the
 * Android main thread. Success calls onRegisterSuccess with 0, and a failure shows the error's
 * message.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.RegisterView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

/**
 * 注册
 */

public class RegisterPresenter extends BasePresenter<RegisterView,CommonLogic> {

    public void Register(Map<String,String> map) {
        addSubscribe(mModel.Register(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The string the model returns is dropped; the view always receives the
                        // fixed value 0 on success.
                        mView.onRegisterSuccess(0);

                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());
                    }
                }));
    }

}
