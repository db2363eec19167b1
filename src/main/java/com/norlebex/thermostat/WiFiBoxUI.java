/*
 * Shows and toggles a relay through WiFiBoxPresenter. onEvent asks for the status,
 * onGetRelaySuccess puts it on the switch, and a switch click sends the new value. Each request
 * shows a loading dialog, and a failure hides it and puts the switch back to relayOn.
 */
package com.norlebex.thermostat;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.Toast;

import com.norlebex.base.CommonActivity;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.WiFiBoxPresenter;
import com.norlebex.mvp.view.WiFiBoxView;

import szacs.com.common.base.BaseView;

/**
 * Relay on/off for the selected Wi-Fi box. The server reports and takes the relay status as "1"
 * (on) or "0" (off).
 */
public class WiFiBoxUI extends CommonActivity<CommonLogic, WiFiBoxPresenter> implements WiFiBoxView {

    Switch swRelay;

    /**
     * Last status the server reported, restored on the switch when a write fails.
     */
    private boolean relayOn;

    @Override
    protected int getActionBarTitle() {
        return R.string.wifi_box_relay;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_box;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {

    }

    @Override
    protected void onEvent() {
        ShowLoadingDialog("");
        mPresenter.getRelayStatus();
    }

    /**
     * Bound to swRelay's click, so only a user toggle sends a status; setChecked does not.
     */
    void onclick(View view) {
        ShowLoadingDialog("");
        // The switch has already flipped when the click arrives, so isChecked is the state the
        // user asked for.
        mPresenter.setRelayStatus(swRelay.isChecked() ? "1" : "0");
    }

    @Override
    public void onGetRelaySuccess(String status) {
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        // Only "1", with surrounding spaces ignored, counts as on; null, "0" or any other text
        // shows off.
        relayOn = "1".equals(status == null ? null : status.trim());
        swRelay.setChecked(relayOn);
    }

    @Override
    public void showErrorWithStatus(String msg) {
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        // Undoes the user's flip; for example, a switch turned from on to off goes back to on when
        // the write fails.
        swRelay.setChecked(relayOn);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
