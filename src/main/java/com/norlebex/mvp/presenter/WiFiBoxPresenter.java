/*
 * Reads and sets a relay state on the currently selected box through the CommonLogic model, with
 * requests on an IO thread and view callbacks on the Android main thread. Both methods return
 * without any callback when no box id is current. A successful set is followed by a fresh read, so
 * the view learns the new state only through onGetRelaySuccess.
 */
package com.norlebex.mvp.presenter;

import android.text.TextUtils;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.WiFiBoxView;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class WiFiBoxPresenter extends BasePresenter<WiFiBoxView, CommonLogic> {
    public void getRelayStatus() {
        String boxId = ParamsMapUtils.getCurrentBoxId();
        if (TextUtils.isEmpty(boxId)) {
            return;
        }
        // The box id is passed to the model directly here, not inside a params map.
        addSubscribe(mModel.getRelayStatus(mContext,boxId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String relayStatus) {
                        mView.onGetRelaySuccess(relayStatus);
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));
    }

    public void setRelayStatus(String status) {
        String boxId = ParamsMapUtils.getCurrentBoxId();
        if (TextUtils.isEmpty(boxId)) {
            return;
        }
        // Only relay_status is added to the base params; in this method boxId serves solely as the
        // guard above.
        Map<String, String> map = ParamsMapUtils.getBaseParams();
        map.put("relay_status",status);
        addSubscribe(mModel.setRelayStatus(mContext,map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // Re-reads the relay so the view shows the status the server reports after
                        // the change.
                        getRelayStatus();
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {
                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));
    }
}
