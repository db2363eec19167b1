/*
 * Splits RxJava request results into two abstract callbacks: any stream error reports the fixed
 * text "NetWorkBusy.", and each emitted bean goes to OnRequestSuccess when getError() is 0, or its
 * code as text to OnRequestFail.
 */
package com.norlebex.base;

import com.norlebex.beans.BaseBean;

import rx.Subscriber;

public abstract class BaseSubscriber<T extends BaseBean> extends Subscriber<T> {
    abstract public void OnRequestFail(String error);

    abstract public void OnRequestSuccess(T t);

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        //接口错误
        OnRequestFail("NetWorkBusy.");
    }

    @Override
    public void onNext(T t) {
        if (t.getError() == 0) {
            OnRequestSuccess(t);
        } else {
            OnRequestFail(t.getError()+"");
        }
    }
}
