/*
 * Loads the list of alarm records through CommonLogic and shows it in an ErrorListView, with the
 * request on the IO scheduler and the callbacks on the main thread. The whole list goes to
 * onGetErrorListSuccess as received; on failure its message is shown instead.
 */
package com.norlebex.mvp.presenter;

import com.norlebex.beans.AlarmRecordBean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.ErrorListView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

public class ErrorListPresenter extends BasePresenter<ErrorListView, CommonLogic> {


    public void getErrorList(){
        addSubscribe(mModel.getErrorList(mContext)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<List<AlarmRecordBean>>() {

                    @Override
                    public void onSuccess(List<AlarmRecordBean> alarmRecordBeans) {
                       // The list is handed over unchanged, and an empty list is passed on like
                       // any other.
                       mView.onGetErrorListSuccess(alarmRecordBeans);
                    }

                    @Override
                    public void onFail(ErrorThrowable e) {

                        mView.showErrorWithStatus(e.getMessage());
                    }
                }));
    }
}
