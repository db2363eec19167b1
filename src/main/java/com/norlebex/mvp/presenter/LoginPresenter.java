/*
 * Logs the user in and registers this device's push client id with the server, both through
 * CommonLogic. doLogin reports to the LoginView either the LoginRepone or the error code and
 * message. uploadClientId reads the user id and token from ParamsMapUtils at call time, so it
 * depends on those already being stored. Its result is only written to the log.
 */
package com.norlebex.mvp.presenter;

import android.util.Log;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.LoginRepone;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.LoginView;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class LoginPresenter extends BasePresenter<LoginView, CommonLogic> {

    public void doLogin(String username, String password, String version) {
        // The last argument is a new random number in [0, 1) turned into a string, for example
        // "0.4172…", so each call sends a different value.
        addSubscribe(mModel.doLogin(mContext, username, password, version, String.valueOf(Math.random()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<LoginRepone>() {

                    @Override
                    public void onSuccess(LoginRepone loginRepone) {
                        mView.onLoginSuccess(loginRepone);
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        // The view receives the numeric error code alongside the message, not just
                        // the text.
                        mView.onLoginFail(e.getCode(), e.getMessage());
                    }

                }));
    }

    public void uploadClientId() {
        HashMap<String, String> parmap = new HashMap<String, String>();
        // The id and token come from ParamsMapUtils when this runs. The client id is the push
        // service's device id.
        parmap.put("id", ParamsMapUtils.getUserId());
        parmap.put("client_id", PushServiceFactory.getCloudPushService().getDeviceId());
        parmap.put("token", ParamsMapUtils.getToken());
        parmap.put("flag", "0");
        parmap.put("type", "0");

        // Not added to the view's subscriptions: LoginUI finishes right after calling this, and
        // its onDestroy would cancel the bind.
        mModel.bindDeviceId(mContext, parmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String retStr) {
                        // Both outcomes go only to the verbose log; nothing reaches the view.
                        Log.v("同步CID UID结果 ", retStr);
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        Log.v("同步CID UID结果 ", e.getMessage());
                    }

                });

    }
}
