/*
 * Backs the account screen. Each method sends one request through the CommonLogic model on an IO
 * thread and passes the result, or the error message, to the UserInfoView on the Android main
 * thread. Fetching user details always also fetches boiler details, so the view gets two separate
 * callbacks in no fixed order. The update methods refresh the data by calling getUserInfo when
 * they succeed. The password and email changes build their own maps from the base params. Deleting
 * the account runs a local logout before the view is told.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.BoilerModel;
import com.norlebex.beans.UserInfoBean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.UserInfoView;
import com.norlebex.thermostat.Logout;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class UserInfoPresenter extends BasePresenter<UserInfoView, CommonLogic> {

    /**
     * Starts the user request and then, without waiting for it, the boiler request, so callers get
     * fresh data through both onGetUserInfoSuccess and onGetBoilerInfoSuccess.
     */
    public void getUserInfo() {
        addSubscribe(mModel.getUserInfo(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        mView.onGetUserInfoSuccess(userInfoBean);
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));
        // This runs as soon as the first subscription is registered, not after it completes. The
        // two requests therefore overlap, and a failure in one does not stop the other; each
        // failure shows its own message.
        getBoilerInfo();
    }

    /**
     * Can be called alone to refresh only the boiler data without touching the user fields.
     */
    public void getBoilerInfo() {
        addSubscribe(mModel.getBoilerInfo(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<BoilerModel>() {
                    @Override
                    public void onSuccess(BoilerModel boilerModel) {
                        mView.onGetBoilerInfoSuccess(boilerModel);
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));
    }

    /**
     * The map goes to the model as given, so the caller must supply every field the removal
     * request needs; the returned string is discarded on success.
     */
    public void removeDev(Map<String, String> map) {
        addSubscribe(mModel.RemoveDev(mContext, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String s) {
                        mView.onRemoveDevSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));
    }

    public void changePassword(String oldPassword, String newPassword) {
        // Starts from the shared base params and adds both passwords under the field names the
        // request uses; the returned string is ignored on success.
        Map<String, String> params = ParamsMapUtils.getBaseParams();
        params.put("current_password", oldPassword);
        params.put("new_password", newPassword);
        addSubscribe(mModel.changePassword(mContext,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String s) {
                        mView.onChangePasswordSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));
    }

    public void changeEmail(String password, String email) {
        // The current password goes under the same current_password key that changePassword uses,
        // alongside the new email.
        Map<String, String> params = ParamsMapUtils.getBaseParams();
        params.put("current_password", password);
        params.put("new_email", email);
        addSubscribe(mModel.changeEmail(mContext,params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String s) {
                        mView.onChangeEmailSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));
    }

    public void removeAccount() {
        addSubscribe(mModel.removeAccount(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // Lgot runs before the view callback, so whatever it does with the context
                        // is done by the time onRemoveAccountSuccess fires.
                        new Logout().Lgot(mContext);
                        mView.onRemoveAccountSuccess();
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        // Failure here goes to a dedicated callback instead of
                        // showErrorWithStatus, and the error message is not passed on.
                        mView.onRemoveAccountFailed();
                    }
                }));
    }

    /**
     * Sends the same map to both the user and the boiler endpoints, starting each without waiting
     * for the other.
     */
    public void updateUserInfo(Map<String, String> map) {
        addSubscribe(mModel.setUserInfo(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // Refetches the data so the view shows what the server stored. Through
                        // getUserInfo this also refetches the boiler data.
                        getUserInfo();
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));

        // Both updates refresh on success, so if both succeed getUserInfo runs twice, which means
        // four fetch requests in total.
        updateBoilerInfo(map);

    }

    public void updateBoilerInfo(Map<String, String> map) {
        addSubscribe(mModel.setBoilerInfo(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // This success path also calls getUserInfo rather than getBoilerInfo, so
                        // the user data is reloaded along with the boiler data.
                        getUserInfo();
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));
    }

}
