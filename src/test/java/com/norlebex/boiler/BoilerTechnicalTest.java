/*
 * Checks the technical screen in two ways. End to end, it opens the screen from the boiler screen
 * with the installer password and compares its readings with what the model returns, in both
 * units. In isolation, it binds BoilerTechnicalPresenter to a recording view and to a CommonLogic
 * whose reads never answer. The second test depends on the presenter's timeouts running on the
 * main thread's clock, so that pass can drive them.
 */
package com.norlebex.boiler;

import android.content.Context;

import com.norlebex.beans.SimpleBean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.BoilerTechnicalPresenter;
import com.norlebex.mvp.view.BoilerTechnicalView;
import com.norlebex.thermostat.BoilerTechnicalUI;
import com.norlebex.thermostat.BoilerUI;
import com.norlebex.thermostat.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import szacs.com.common.base.BaseResponse;

import static org.junit.Assert.assertEquals;

public class BoilerTechnicalTest extends BoilerCase {

    @Test
    public void readingsAndUnit() {
        BoilerUI boilerUI = openBoiler("100001");
        boilerUI.findViewById(R.id.muTechnical).performClick();
        // 18 is the password the gate accepts for the technical screen, as PasswordGateTest shows.
        enterPassword("18");
        BoilerTechnicalUI ui = next(boilerUI, BoilerTechnicalUI.class);
        String heat = model.getHeatPoint(app).toBlocking().first().getData().getValue();
        String hours = model.getHeatingHours(app).toBlocking().first().getData().getValue();
        // Converts to Fahrenheit to one decimal. A heat point of 45 gives 45 × 1.8 + 32 = 113,
        // round(1130) / 10f = 113.0, so the expected text is "113.0".
        String fah = String.valueOf(Math.round((Float.parseFloat(heat) * 1.8f + 32) * 10) / 10f);
        int unit = boiler().getUnit();
        // Polled, since the screen fills in these fields only after it opens.
        waitFor(() -> text(ui, R.id.tvTechValueWorkedHoursInHeating).equals(hours)
                && text(ui, R.id.tvTechValueHeatingSetPoint).equals(unit == 0 ? heat : fah));

        // The other unit turns the readings and their labels over; pressure goes between bar and psi,
        // and the outdoor 7.5 ℃ the box reports is 45.5 ℉.
        ui.findViewById(unit == 0 ? R.id.rbFah : R.id.rbCen).performClick();
        waitFor(() -> boiler().getUnit() == 1 - unit);
        waitFor(() -> text(ui, R.id.tvTempUnit0).equals(unit == 0 ? "℉" : "℃")
                && text(ui, R.id.tvTechValueSysPress).equals(unit == 0 ? "21.8" : "1.5")
                && text(ui, R.id.tvTechValueExtTemp).equals(unit == 0 ? "45.5" : "7.5")
                && text(ui, R.id.tvTechValueHeatingSetPoint).equals(unit == 0 ? fah : heat));
    }

    @Test
    public void readingsThatNeverAnswerTimeOutOnTheMainThreadAndFailAfterThreeRetries() {
        // Only these four reads are overridden to never emit; every other CommonLogic method keeps
        // its normal behaviour.
        CommonLogic silent = new CommonLogic() {
            @Override
            public Observable<BaseResponse<SimpleBean>> getUnit(Context context) {
                return Observable.never();
            }

            @Override
            public Observable<BaseResponse<SimpleBean>> getOutTemp(Context context) {
                return Observable.never();
            }

            @Override
            public Observable<BaseResponse<SimpleBean>> getSystempPressure(Context context) {
                return Observable.never();
            }

            @Override
            public Observable<BaseResponse<SimpleBean>> getHomeHotPoint(Context context) {
                return Observable.never();
            }
        };
        BoilerTechnicalPresenter presenter = new BoilerTechnicalPresenter();
        // calls collects the names of the view methods the presenter invokes, in order, as the
        // expected list below shows.
        List<String> calls = bind(presenter, BoilerTechnicalView.class, silent);
        // The presenter methods are invoked by name through reflection, with clearMap run before
        // the four reads.
        for (String read : new String[]{"clearMap", "getUnit", "getOutTemp", "getSystemPressure", "getDhwTargetTemp"})
            ReflectionHelpers.callInstanceMethod(presenter, read);
        // Four tries of five seconds each, timed by the main thread's clock.
        for (int i = 0; i < 4; i++)
            pass(5000);
        String fail = "onGetBoilerTechnicalfail";
        // Seven calls in all: three onGetBoilerTechnicalfail calls interleaved with error
        // messages. The exact order pins how the timeouts and retries fall across the four
        // five-second steps, so changing the retry count or the timeout length changes this list.
        assertEquals(Arrays.asList("showErrorWithStatus", "showErrorWithStatus", fail,
                "showErrorWithStatus", fail, "showErrorWithStatus", fail), calls);
    }
}
