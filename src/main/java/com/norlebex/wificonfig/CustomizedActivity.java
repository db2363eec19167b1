/*
 * Sends Wi-Fi credentials to a nearby device over a multicast smart-link session. When a device id
 * is passed in, it also shows that device's reported signal strength through the presenter.
 * onInitView sets up the linker, the progress overlay and the current SSID, then shortly
 * afterwards runs the location permission check, which decides whether the system will reveal the
 * SSID. onEvent wires up the start button, the password toggle and a connectivity receiver that
 * keeps the SSID field and start button in step with the Wi-Fi state. The linker reports back
 * through onLinked, onCompleted and onTimeOut, and onDestroy detaches both the linker listener and
 * the receiver.
 */
package com.norlebex.wificonfig;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.norlebex.base.CommonActivity;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.WifiPresenter;
import com.norlebex.mvp.view.ConfigureWiFiView;
import com.norlebex.thermostat.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import szacs.com.common.base.BaseView;
import szacs.com.common.utils.ToastUtils;

public class CustomizedActivity extends CommonActivity<CommonLogic,WifiPresenter> implements ConfigureWiFiView, OnSmartLinkListener {

    private final static String TAG = "CustomizedActivity";
    @BindView(R.id.editText_hiflying_smartlinker_ssid)
    EditText mSsidEditText;
    @BindView(R.id.editText_hiflying_smartlinker_password)
    EditText mPasswordEditText;
    @BindView(R.id.button_hiflying_smartlinker_start)
    QMUIRoundButton mStartButton;
    @BindView(R.id.showPwd)
    CheckBox showPwd;
    @BindView(R.id.rlWifiSignal)
    RelativeLayout rlWifiSignal;
    @BindView(R.id.tvWifiSignal)
    TextView tvWifiSignal;
    private BroadcastReceiver mWifiChangedReceiver;
    /**
     * Set in onInitView; the start button handler and onDestroy both rely on it being non-null.
     */
    protected ISmartLinker mSnifferSmartLinker;
    /**
     * Extra from the launching intent. When it is empty or missing, the signal row is hidden and
     * no signal query is made.
     */
    private String deviceId;
    private KProgressHUD kProgressHUD;

    private RxPermissions rxPermissions;

    @Override
    protected int getActionBarTitle() {
        return R.string.menu_configure_wifi;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_config;
    }

    @Override
    protected void onInitView(Bundle paramBundle) {
        mSnifferSmartLinker = MulticastSmartLinker.getInstance();
        // getExtras() is used without a check, so the launching intent must carry an extras
        // bundle.
        deviceId = getIntent().getExtras().getString("deviceId");
        // It is not cancellable, so once shown it stays up until onCompleted or onTimeOut
        // dismisses it.
        kProgressHUD = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(1)
                .setLabel("Configuring...")
                .setDimAmount(0.5f);
        mSsidEditText.setText(getSSid());
        // INVISIBLE keeps the row's space in the layout; onGetSignalSuccess makes it visible
        // later.
        rlWifiSignal.setVisibility(TextUtils.isEmpty(deviceId)?View.INVISIBLE:View.VISIBLE);
        if(!TextUtils.isEmpty(deviceId)){
            mPresenter.getWifiSignal(deviceId);
        }
        rxPermissions = new RxPermissions(this);
        // The 10 ms delay makes the permission check run after onInitView has returned rather than
        // inside it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermission();
            }
        },10);


    }

    @Override
    protected void onEvent() {
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //show progress dialog
                try {
                    // The listener is attached before start so that callbacks from this session
                    // reach this activity.
                    mSnifferSmartLinker.setOnSmartLinkListener(CustomizedActivity.this);
                    // 1000 * 30 = 30000 ms; if the session does not finish in that time, onTimeOut
                    // is called.
                    mSnifferSmartLinker.setTimeoutPeriod(1000 * 30);
                    // Password comes before SSID in start's arguments, and both are trimmed, so
                    // leading and trailing spaces are dropped. If start throws,
                    // kProgressHUD.show() is skipped and the message is shown by
                    // showErrorWithStatus.
                    mSnifferSmartLinker.start(getApplicationContext(), mPasswordEditText.getText().toString().trim(), mSsidEditText.getText().toString().trim());
                    kProgressHUD.show();
                } catch (Exception e) {
                    e.printStackTrace();
                    showErrorWithStatus(e.getMessage());
                }
            }
        });

        mWifiChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts can still arrive while the activity is finishing; this guard keeps
                // them from touching its views.
                if (isFinishing()) {
                    return;
                }

                ConnectivityManager connectivityManager = (ConnectivityManager) CustomizedActivity.this.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if (networkInfo != null && networkInfo.isConnected()) {
                    // When Wi-Fi is connected but no name can be read, the early return shows a
                    // toast and leaves the start button in whatever state it already had.
                    if (TextUtils.isEmpty(getSSid())) {
                        ToastUtils.ShowToast(getApplicationContext(), "Please connect to wifi.");
                        return;
                    } else {
                        mSsidEditText.setText(getSSid());
                        mPasswordEditText.requestFocus();
                    }
                    mStartButton.setEnabled(true);
                } else {
                    // Without Wi-Fi, the SSID field holds a message string instead of a name, and
                    // the disabled button keeps that text from being sent as an SSID.
                    mSsidEditText.setText(getString(R.string.configure_wifi_no_wifi_connectivity));
                    mStartButton.setEnabled(false);
                }

            }
        };
        showPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checked shows the password as plain text; unchecked restores masking.
                if (b)
                    mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                else
                    mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
        registerReceiver(mWifiChangedReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The linker comes from a static getInstance, so the listener is cleared to stop callbacks
        // into this destroyed activity.
        mSnifferSmartLinker.setOnSmartLinkListener(null);
        try {
            // unregisterReceiver throws if the receiver was never registered, for example when
            // onEvent did not run; the exception is logged and ignored.
            unregisterReceiver(mWifiChangedReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLinked(final SmartLinkedModule module) {
        // Only reports the found device's id in a toast. The local deviceId shadows the field,
        // which stays unchanged, and the progress overlay stays up until onCompleted or onTimeOut.
        if (isFinishing()) {
            return;
        }
        String mac = module.getMac();
        final String deviceId = parseMac(mac);
        if (!TextUtils.isEmpty(deviceId)) {
            ToastUtils.ShowToast(getApplicationContext(), String.format("%s(ID: %s)", "Find device", deviceId));
        }
    }

    /**
     * The id is the last 8 characters read as hex, zero-padded to 10 decimal digits. For example,
     * "ACCF23123456" gives 0x23123456 = 588395606, returned as "0588395606". Separators such as
     * colons in the last 8 characters make the parse fail and return "".
     */
    private String parseMac(String mac) {
        if (TextUtils.isEmpty(mac)) {
            return "";
        }

        if (mac.length() < 8) {
            return "";
        }

        // the device id is the last 8 hex digits of the MAC
        String temp = mac.substring(mac.length() - 8, mac.length());
        // -1 marks a failed parse. Eight hex digits give at most 0xFFFFFFFF = 4294967295, which is
        // ten decimal digits, hence the width of 10 in the format.
        long deviceId = -1;
        try {
            deviceId = Long.parseLong(temp, 16);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (deviceId == -1) {
            return "";
        } else {
            return String.format("%010d", deviceId);
        }
    }

    @Override
    public void onCompleted() {
        if (isFinishing()) {
            return;
        }
        // The toast is shown first, then the overlay started by the button is dismissed.
        Toast.makeText(getApplicationContext(), getString(R.string.configure_wifi_device_config_success_simple), Toast.LENGTH_SHORT).show();
        kProgressHUD.dismiss();
    }


    @Override
    public void onTimeOut() {
        if (isFinishing()) {
            return;
        }
        Toast.makeText(getApplicationContext(), getString(R.string.configure_wifi_timeout), Toast.LENGTH_SHORT).show();
        kProgressHUD.dismiss();
    }

    /**
     * Android reports a UTF-8 SSID wrapped in double quotes, so "\"HomeNet\"" becomes HomeNet. The
     * length check leaves a bare pair of quotes unstripped. "<unknown ssid>", a missing
     * WifiManager and missing connection info all fall back to the config_wifi_et string.
     */
    private String getSSid() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                String ssid = info.getSSID();
                if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    return ssid.substring(1, ssid.length() - 1);
                } else if (ssid.equals("<unknown ssid>")) {
                    return getString(R.string.config_wifi_et);
                } else {
                    return ssid;
                }
            }
        }

        return getString(R.string.config_wifi_et);
    }


    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    public void showErrorWithStatus(String msg) {
        if (isFinishing()) {
            return;
        }
        // HideLoadingDialog comes from the base class; kProgressHUD is not dismissed here.
        HideLoadingDialog();
        ToastUtils.ShowToast(this, msg);
    }

    @Override
    public void onGetSignalSuccess(String signal) {
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        rlWifiSignal.setVisibility(View.VISIBLE);
        // The presenter's value is shown as a percentage, so "72" displays as 72%.
        tvWifiSignal.setText(signal + "%");
    }
    private void checkPermission() {
        // On API 27 and up, both fine and coarse location must be granted before the SSID is read.
        // Below that level the permission step is skipped and only the location setting is
        // checked.
        if (Build.VERSION.SDK_INT >= 27) {
            boolean isRefuseFoucsLocation = !rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
            boolean isRefuseCoarseLocation = !rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION);
            if (isRefuseFoucsLocation || isRefuseCoarseLocation){
                Log.d(TAG, " request permission for find location");
                requestPermission();
                return;
            }
        }
       // With location services off the system can withhold the SSID, so the settings screen is
       // opened instead of reading it.
       if (isLocationOpen()){
           Log.d(TAG, " has location permission and openLocation set ssid");
           mSsidEditText.setText(getSSid());
       }else {
           Log.d(TAG, " didn't open location, emm..open");
           openLocation();
       }
    }

    @SuppressLint("CheckResult")
    private void requestPermission() {
        // RxPermissions emits true only when every requested permission has been granted.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean allow) throws Exception {
                if (allow) {
                    if (isLocationOpen()){
                        Log.d(TAG, " allow fine location and set ssid");
                        mSsidEditText.setText(getSSid());
                    }else {
                        Log.d(TAG, " allow fine location but didn't open location");
                        openLocation();
                    }

                } else {
                    Log.d(TAG, " refuse permission");
                    refusePermission();
                }
            }
        });
    }

    /**
     * Reads the SSID anyway; without the permission, getSSid may return the config_wifi_et
     * fallback.
     */
    private void refusePermission() {
        mSsidEditText.setText(getSSid());
    }

    /**
     * Returns true when the network location provider is enabled. Only that provider is checked,
     * so GPS alone counts as off.
     */
    public boolean isLocationOpen() {
        LocationManager lm = (LocationManager) getApplication().getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (networkProvider) {
            return true;
        }
        return false;
    }

    /**
     * Opens the system location settings; the result comes back under request code 887.
     */
    public void openLocation() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 887);
    }
}
