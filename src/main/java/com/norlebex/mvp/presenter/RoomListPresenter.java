/*
 * Fetches the device list held by the box and edits it through the CommonLogic model, reloading
 * the list after changes so the view stays current. Every request runs on RxJava's IO scheduler,
 * is observed on the Android main thread and is registered with addSubscribe. getRoomList is the
 * only path that pushes list data to the view. changeRoomName, RemoveTher and setMode each call it
 * again after success, so every successful edit costs a second request. setBoilerMode reports only
 * failures and does not reload the list.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.RoomListView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class RoomListPresenter extends BasePresenter<RoomListView, CommonLogic> {

    /**
     * The whole WiFiBoxRespone goes to the view; this presenter does no filtering or sorting of
     * its contents.
     */
    public void getRoomList() {
        addSubscribe(mModel.getDevicesOnBox(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<WiFiBoxRespone>() {
                    @Override
                    public void onSuccess(WiFiBoxRespone deviceModels) {

                        mView.onGetRoomListSuccess(deviceModels);
                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());
                    }
                }));
    }

    public void changeRoomName(Map<String,String> map) {
        addSubscribe(mModel.ChangeRoomName(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // There is no direct success callback: the view learns of the rename only
                        // when the reloaded list arrives, and a failed reload shows its own error.
                        getRoomList();

                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());
                    }
                }));
    }

    public void RemoveTher(Map<String,String> map) {
        addSubscribe(mModel.RemoveThermostat(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The view is told first and the reload is asynchronous, so
                        // onRemoveTherSuccess always runs before the updated list reaches
                        // onGetRoomListSuccess.
                        mView.onRemoveTherSuccess();
                        getRoomList();

                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());
                    }
                }));
    }

    public void setMode(Map<String,String> map) {
        addSubscribe(mModel.setMode(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        getRoomList();

                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());
                    }
                }));
    }

    public void setBoilerMode(Map<String,String> map) {
        addSubscribe(mModel.setBoilerMode(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {

                    // A successful boiler mode change leaves the view and the list as they are,
                    // unlike setMode, which reloads.
                    @Override
                    public void onSuccess(String s) {

                    }

                    @Override
                    public void onFail(ErrorThrowable t) {
                        mView.showErrorWithStatus(t.getMessage());

                    }
                }));
    }
}
