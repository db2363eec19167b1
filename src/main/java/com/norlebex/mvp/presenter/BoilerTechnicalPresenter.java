/*
 * Loads a boiler's technical readings for a view and retries each failed reading on its own. One
 * public call resets a per-key retry counter map, then starts fifteen independent reactive
 * requests through the model, one per reading. Each request runs on the io scheduler and is given
 * a five-second timeout. Its result is handed to the view on the Android main thread. After three
 * retries, a failing reading makes the view show an error message and, for every reading except
 * the unit, also receive a bean that carries only that reading's key. Changing the unit through
 * the other public method reloads every reading.
 */
package com.norlebex.mvp.presenter;

import android.text.TextUtils;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.MaxTempPointBean;
import com.norlebex.beans.SimpleBean;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.view.BoilerTechnicalView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.ErrorThrowable;
import szacs.com.common.factory.TGSubscriber;

/**
 * Presenter that sits between the view and the model; mModel, mView and mContext are supplied by
 * BasePresenter, and addSubscribe registers each subscription with it.
 */
public class BoilerTechnicalPresenter extends BasePresenter<BoilerTechnicalView,CommonLogic> {
    // retry count per requested value
    private HashMap<String,Integer> map;
    public BoilerTechnicalPresenter(){
    }
    /**
     * Entry point for a full refresh. The counters must be reset before any request starts,
     * because every onFail handler unboxes map.get(key) and the map is only created inside
     * clearMap. The fifteen requests are subscribed one after another but complete independently,
     * so results reach the view in any order. The order of these calls sets only the order of
     * subscription.
     */
    public void getBoilerTechnicalDatas(){
        clearMap();
        getUnit();
        getOutTemp();
        getSystemPressure();
        getHeatTargetTemp();
        getDhwTargetTemp();
        getFlowTemp();
        getReturnTemp();
        getDhwTemp();
        getFlueTemp();
        getFlameStatus();
        getModuRatio();
        getHotWaterFlowRate();
        getFlameHours();
        getHeatingHours();
        getDhwWorkHours();
    }
    /**
     * Creates the counter map lazily, then sets every key back to zero. A refresh that starts
     * while earlier retries are still pending resets their counts, so those readings get a fresh
     * retry budget.
     */
    private void clearMap(){
        if(map==null){
            map=new HashMap<>();
        }
        // The keys are the same strings that the failure handlers below read, increment and put
        // into the failure bean. A fetcher whose key is missing here would unbox null and throw in
        // its onFail.
        map.put("unit",0);
        map.put("temp_out",0);
        map.put("pressure",0);
        map.put("heat_target_temp",0);
        map.put("dhw_target_temp",0);
        map.put("flow_temp",0);
        map.put("return_temp",0);
        map.put("dhw_current_temp",0);
        map.put("flues_temp",0);
        map.put("flame_status",0);
        map.put("modulation_ratio",0);
        map.put("dhw_flow_rate",0);
        map.put("heat_exchanger_hours",0);
        map.put("heat_hours",0);
        map.put("dhw_hours",0);
    }
    /**
     * Unlike the other fetchers, this one has no mModel null check before use.
     */
    private void getUnit(){
       // Here observeOn comes before timeout, and the timeout is scheduled on the main thread, so
       // a stalled request's TimeoutException is raised on the main thread.
       addSubscribe(mModel.getUnit(mContext).
               subscribeOn(Schedulers.io()).
               observeOn(AndroidSchedulers.mainThread()).
               timeout(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).
               subscribe(new TGSubscriber<SimpleBean>() {
           @Override
           public void onSuccess(SimpleBean simpleBean) {
               mView.onGetBoilerTechnicalSuccess(simpleBean);
           }
           @Override
           public void onFail(ErrorThrowable e) {
               // Retry rule shared by every fetcher: the counter is read and, while below 3,
               // incremented and the same request is re-subscribed. Trace: the first failure sees
               // 0 and stores 1, then the failures see 1 and 2 and store 2 and 3, and the failure
               // that sees 3 gives up. That makes at most four attempts, or about twenty seconds
               // if each one times out.
               int times=map.get("unit");
               // When retries run out, the unit request only shows the error message; the view
               // gets no onGetBoilerTechnicalfail bean for "unit".
               if(times<3){
                   map.put("unit",times+1);
                   getUnit();
               }else
                   mView.showErrorWithStatus(e.getMessage());
           }
       }));
    }
    private void getOutTemp(){
        // Returns without requesting anything when no model is attached. No counter changes and
        // the view gets no callback for this reading.
        if(mModel==null)return;
        // Same pipeline shape as getUnit: io work, then results delivered on the main thread, and
        // a five-second timeout also scheduled on the main thread.
        addSubscribe(mModel.getOutTemp(mContext).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                timeout(5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).
                subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }
            @Override
            public void onFail(ErrorThrowable e) {
                // Reads the counter that clearMap zeroed for "temp_out". Because map is created in
                // clearMap before any fetcher is started, the lookup finds an entry.
                int times=map.get("temp_out");
                if(times<3){
                    map.put("temp_out",times+1);
                    getOutTemp();
                }else {
                    mView.showErrorWithStatus(e.getMessage());
                    // On final failure the view receives a new bean with only its key set, so the
                    // view can tell which reading failed. Nothing else on the bean is set here.
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("temp_out");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }
    private void getSystemPressure(){
        if(mModel==null){
            return;
        }
        // The model method name is used as it stands.
        addSubscribe(mModel.getSystempPressure(mContext).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                timeout(5,TimeUnit.SECONDS,AndroidSchedulers.mainThread()).subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }
            @Override
            public void onFail(ErrorThrowable e) {
                // Same retry rule as above, keyed by "pressure": after three failed retries both
                // the error message and the keyed failure bean go to the view.
                int times=map.get("pressure");
                if(times<3){
                    map.put("pressure",times+1);
                    getSystemPressure();
                }else{
                    mView.showErrorWithStatus(e.getMessage());
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("pressure");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }

    private void getHeatTargetTemp(){
        if(mModel==null){
            return;
        }
        // Here timeout is applied before observeOn and without a scheduler argument, so RxJava
        // times it out on its default computation scheduler. observeOn then moves the error, like
        // the result, onto the main thread before the subscriber sees it.
        addSubscribe(mModel.getHeatPoint(mContext).subscribeOn(Schedulers.io()).
                timeout(5,TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }

            @Override
            public void onFail(ErrorThrowable e) {
                // The counter key "heat_target_temp" must match both clearMap and the key placed
                // in the failure bean, or the view cannot match the failure to its field.
                int times=map.get("heat_target_temp");
                if(times<3){
                    map.put("heat_target_temp",times+1);
                    getHeatTargetTemp();
                }else{
                    mView.showErrorWithStatus(e.getMessage());
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("heat_target_temp");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }

    private void getDhwTargetTemp(){
        if(mModel==null)return;
        // Requests the hot-water target through getHomeHotPoint. The timeout is placed after
        // observeOn on the main thread, as for temp_out and pressure.
        addSubscribe(mModel.getHomeHotPoint(mContext).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                timeout(5,TimeUnit.SECONDS,AndroidSchedulers.mainThread()).
                subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }

            @Override
            public void onFail(ErrorThrowable e) {
                // Retries re-enter getDhwTargetTemp, which checks mModel again before subscribing
                // anew.
                int times=map.get("dhw_target_temp");
                if(times<3){
                    map.put("dhw_target_temp",times+1);
                    getDhwTargetTemp();
                }else {
                    mView.showErrorWithStatus(e.getMessage());
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("dhw_target_temp");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }
    private void getFlowTemp(){
        if(mModel==null)return;
        // From here on, every fetcher places timeout before observeOn with the default scheduler,
        // as in getHeatTargetTemp.
        addSubscribe(mModel.getFlowTemp(mContext).subscribeOn(Schedulers.io()).
                timeout(5,TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }
            @Override
            public void onFail(ErrorThrowable e) {
                // Each attempt is a fresh subscription, so a retry starts a new five-second window
                // rather than extending the old one.
                int times=map.get("flow_temp");
                if(times<3){
                    map.put("flow_temp",times+1);
                    getFlowTemp();
                }else {
                    mView.showErrorWithStatus(e.getMessage());
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("flow_temp");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }
    private void getReturnTemp(){
        if(mModel==null)return;
        // Return temperature request; its retry and failure handling is keyed by "return_temp".
        addSubscribe(mModel.getReturnTemp(mContext).
                subscribeOn(Schedulers.io()).
                timeout(5,TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }

            @Override
            public void onFail(ErrorThrowable e) {
                int times=map.get("return_temp");
                if(times<3){
                    map.put("return_temp",times+1);
                    getReturnTemp();
                }else{
                    mView.showErrorWithStatus(e.getMessage());
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("return_temp");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }
    private void getDhwTemp(){
        if(mModel==null)return;
        // Reads the current hot-water temperature through getHomeHotTemp. Its counter and failure
        // bean use the key "dhw_current_temp".
        addSubscribe(mModel.getHomeHotTemp(mContext).
                subscribeOn(Schedulers.io())
                .timeout(5,TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }

            @Override
            public void onFail(ErrorThrowable e) {
                // Since each key has its own counter, this reading can exhaust its retries while
                // other readings still succeed or retry.
                int times=map.get("dhw_current_temp");
                if(times<3){
                    map.put("dhw_current_temp",times+1);
                    getDhwTemp();
                }else {
                    mView.showErrorWithStatus(e.getMessage());
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("dhw_current_temp");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }
    private void getFlueTemp(){
        if(mModel==null)return;
        // The counter and bean key here is "flues_temp". That key differs from the method name, so
        // the view must match on this exact string.
        addSubscribe(mModel.getFlueTemp(mContext).subscribeOn(Schedulers.io()).
                timeout(5,TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }

            @Override
            public void onFail(ErrorThrowable e) {
                int times=map.get("flues_temp");
                if(times<3){
                    map.put("flues_temp",times+1);
                    getFlueTemp();
                }else {
                    mView.showErrorWithStatus(e.getMessage());
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("flues_temp");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }
    private void getFlameStatus(){
        if(mModel==null)return;
        // Flame status request. Success and failure go through the same two view callbacks as the
        // numeric readings.
        addSubscribe(mModel.getFlameStatus(mContext).subscribeOn(Schedulers.io()).
                timeout(5,TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }

            @Override
            public void onFail(ErrorThrowable e) {
                // Three retries at most; the fourth failure reports both the message and the
                // "flame_status" failure bean.
                int times=map.get("flame_status");
                if(times<3){
                    map.put("flame_status",times+1);
                    getFlameStatus();
                }else{
                    mView.showErrorWithStatus(e.getMessage());
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("flame_status");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }
    private void getModuRatio(){
        if(mModel==null)return;
        // Modulation ratio request. Its counter and bean key is "modulation_ratio".
        addSubscribe(mModel.getModuRatio(mContext).subscribeOn(Schedulers.io()).
                timeout(5,TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }

            @Override
            public void onFail(ErrorThrowable e) {
                int times=map.get("modulation_ratio");
                if(times<3){
                    map.put("modulation_ratio",times+1);
                    getModuRatio();
                }else{
                    mView.showErrorWithStatus(e.getMessage());
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("modulation_ratio");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }
    private void getHotWaterFlowRate(){
        if(mModel==null)return;
        // Hot-water flow rate is counted and reported under "dhw_flow_rate".
        addSubscribe(mModel.getHotWaterFlowRate(mContext).subscribeOn(Schedulers.io())
        .timeout(5,TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }

            @Override
            public void onFail(ErrorThrowable e) {
                // Same counter trace as described above: 0, 1 and 2 each lead to a retry, and 3
                // gives up.
                int times=map.get("dhw_flow_rate");
                if(times<3){
                    map.put("dhw_flow_rate",times+1);
                    getHotWaterFlowRate();
                }else{
                    mView.showErrorWithStatus(e.getMessage());
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("dhw_flow_rate");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }
    private void getFlameHours(){
        if(mModel==null)return;
        // getFlameHours tracks its retries and reports its failure under "heat_exchanger_hours",
        // not under a flame-named key. A view matching on keys must use that string.
        addSubscribe(mModel.getFlameHours(mContext).subscribeOn(Schedulers.io())
        .timeout(5,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }

            @Override
            public void onFail(ErrorThrowable e) {
                int times=map.get("heat_exchanger_hours");
                if(times<3){
                    map.put("heat_exchanger_hours",times+1);
                    getFlameHours();
                }else{
                    mView.showErrorWithStatus(e.getMessage());
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("heat_exchanger_hours");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }
    private void getHeatingHours(){
        if(mModel==null)return;
        // Heating hours request, keyed by "heat_hours".
        addSubscribe(mModel.getHeatingHours(mContext).subscribeOn(Schedulers.io())
                .timeout(5,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }
            @Override
            public void onFail(ErrorThrowable e) {
                int times=map.get("heat_hours");
                if(times<3){
                    map.put("heat_hours",times+1);
                    getHeatingHours();
                }else{
                    mView.showErrorWithStatus(e.getMessage());
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("heat_hours");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }
    private void getDhwWorkHours(){
        if(mModel==null)return;
        // Domestic hours come from getDomesticHours and are keyed by "dhw_hours".
        addSubscribe(mModel.getDomesticHours(mContext).subscribeOn(Schedulers.io())
        .timeout(5,TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TGSubscriber<SimpleBean>() {
            @Override
            public void onSuccess(SimpleBean simpleBean) {
                mView.onGetBoilerTechnicalSuccess(simpleBean);
            }

            @Override
            public void onFail(ErrorThrowable e) {
                // Last of the fifteen readings, with the same retry limit and the same failure
                // reporting.
                int times=map.get("dhw_hours");
                if(times<3){
                    map.put("dhw_hours",times+1);
                    getDhwWorkHours();
                }else{
                    mView.showErrorWithStatus(e.getMessage());
                    SimpleBean bean=new SimpleBean();
                    bean.setKey("dhw_hours");
                    mView.onGetBoilerTechnicalfail(bean);
                }
            }
        }));
    }
    /**
     * Reads the stored device id and returns at once when it is null or empty, so no request is
     * made without one. This request has no timeout and no retry counter. It uses a plain
     * Subscriber rather than TGSubscriber.
     */
    private void getMaxTempSetPoint(){
        String deviceId = SharedPreferenceUtils.getStringData("deviceId", "");
        if(TextUtils.isEmpty(deviceId)){
            return;
        }
        // The device id read above is passed to the model together with the context.
        addSubscribe(mModel.getMaxTempSetPoint(mContext,deviceId)
                .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<MaxTempPointBean>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                // Any error, including one from the model call itself, is shown to the user as a
                // status message.
                mView.showErrorWithStatus(e.getMessage());
            }
            @Override
            public void onNext(MaxTempPointBean maxTempPointBean) {
            }
        }));
    }
    /**
     * Sets the boiler unit and reloads the technical data on success.
     */
    public void setBoilerUnit(String type){
        // ParamsMapUtils builds the request parameters from the given unit type. This call has no
        // timeout and is never retried; on failure only the error message is shown.
        addSubscribe(mModel.setBoilerUnit(mContext, ParamsMapUtils.unitParams(type)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new TGSubscriber<String>() {
            @Override
            public void onSuccess(String s) {
                // A successful unit change triggers a full reload, which zeroes every retry
                // counter and requests all fifteen readings again, the unit included.
                getBoilerTechnicalDatas();
            }
            @Override
            public void onFail(ErrorThrowable e) {
                mView.showErrorWithStatus(e.getMessage());
            }
        }));
    }
}
