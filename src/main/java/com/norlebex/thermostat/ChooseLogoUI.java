/*
 * Runs a device-choice screen that polls the Wi-Fi box for its devices every 20 seconds while
 * shown and redraws the room, boiler and box entries from the latest reply. The presenter answers
 * through the ChooseLogoView callbacks. The device reply is kept in wiFiBoxRespone, and the click
 * handler reads it to decide which screen to open. Boiler, room and technical data go into the
 * shared GloabalBean singleton for other screens. A side drawer offers time sync, Wi-Fi setup,
 * account and app info, outside-temperature source, a manual and a support email whose chooser is
 * narrowed to mail apps.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.BesmartThermostat;
import com.norlebex.beans.BoilerData;
import com.norlebex.beans.BoilerTechBean;
import com.norlebex.beans.GloabalBean;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.dialog.OutTempSourceDialog;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.ChooseLogoPresenter;
import com.norlebex.mvp.view.ChooseLogoView;
import com.norlebex.utils.CountryUtils;
import com.norlebex.wificonfig.CustomizedActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import butterknife.OnClick;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import szacs.com.common.base.BaseView;
import szacs.com.common.utils.LogUtil;

public class ChooseLogoUI extends CommonActivity<CommonLogic, ChooseLogoPresenter> implements ChooseLogoView{
    DrawerLayout mDrawerLayout;
    View mFragmentContainerView;

    @BindView(R.id.llLowPower)
    LinearLayout llLowPower;

    @BindView(R.id.llBoiler)
    LinearLayout llBoiler;

    @BindView(R.id.llWiFiBox)
    LinearLayout llWiFiBox;

    @BindView(R.id.tvBoilerChoice)
    TextView tvBoilerChoice;

    @BindView(R.id.tvWiFiBox)
    TextView tvWiFiBox;

    @BindView(R.id.tvRoomChoice)
    TextView tvRoomChoice;

    @BindView(R.id.ivRoomChoice)
    ImageView ivRoomChoice;

    @BindView(R.id.ivBoilerChoice)
    ImageView ivBoilerChoice;

    @BindView(R.id.rlRoom)
    RelativeLayout rlRoom;

    /**
     * Latest device reply from the box poll. It stays null until the first success, so every
     * helper below treats null as "no devices".
     */
    private WiFiBoxRespone wiFiBoxRespone;
    /**
     * Outside-temperature settings. onInitView seeds them from saved address fields, and
     * onGetOutTempSourceSuccess replaces them with the server copy.
     */
    private OutTempDepBean outTempDepBean;
    /**
     * Daylight-saving box of the sync-time dialog. It is rebound each time that dialog is built.
     */
    private CheckBox cbDaylight;

    /**
     * Handle of the 20-second device poll. It is started in onResume and ended in onStop.
     */
    private Subscription subscription;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent() below reads the extra from this launch, not from
        // the one that first created the activity.
        setIntent(intent);
        // A "Logout" extra equal to "true", in any case, sends the user to the login screen and
        // closes this one.
        if ("true".equalsIgnoreCase(getIntent().getStringExtra("Logout"))) {
            Intent i = new Intent();
            i.setClass(this.getApplicationContext(), LoginUI.class);
            startActivity(i);
            finish();
        }
    }


    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setToolbarImageVisibility(View.VISIBLE);
        // These two loads have their results stored in GloabalBean by onGetTherDatasSuccess and
        // onGetBoilerDataSuccess, not shown on this screen.
        mPresenter.getRoomData196();
        mPresenter.getBoilerData();
        // Seeds a local settings object from saved preferences, so the outside-temperature dialog
        // has address data even before the server reply arrives.
        outTempDepBean = new OutTempDepBean();
        String address=SharedPreferenceUtils.getStringData("address","");
        String city=SharedPreferenceUtils.getStringData("city","");
        String country=SharedPreferenceUtils.getStringData("country","");
        String postcode=SharedPreferenceUtils.getStringData("postcode","");
        outTempDepBean.setAddress(address);
        outTempDepBean.setCity(city);
        outTempDepBean.setCountry(country);
        outTempDepBean.setPostcode(postcode);
    }

    @Override
    protected void onEvent() {
        // The loading dialog is hidden again by onGetOutTempSourceSuccess or showErrorWithStatus,
        // whichever the presenter calls.
        ShowLoadingDialog("");
        mPresenter.getOutTempSource();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Polls the box every 20 seconds with no initial delay, so the first device refresh runs
        // as soon as the screen resumes. A poll left from a resume without a stop is ended first.
        if (subscription != null) subscription.unsubscribe();
        subscription = Observable.interval(0, 20, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Ticks can still arrive while the activity is closing, so they are
                        // dropped once it is finishing or the presenter is gone.
                        if (ChooseLogoUI.this.isFinishing() || mPresenter == null) {
                            return;
                        }
                        mPresenter.getDevicesOnBox();
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        subscription.unsubscribe();
    }

    @OnClick({R.id.llWiFiBox, R.id.llBoiler, R.id.rlRoom,
            R.id.muSyncTime, R.id.muLogOut, R.id.muAppInfo,
            R.id.muUserInfo, R.id.muWifiSet, R.id.muManual, R.id.muExTempManagement,
            R.id.muConnect})
    void onclick(View view) {
        // Any drawer item or screen entry closes the drawer first, so the drawer is not left open
        // over the next screen.
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        switch (view.getId()) {
            case R.id.rlRoom:
                // With more than one thermostat online the user picks from a list. With exactly
                // one, its id, name and model are saved and its room screen opens directly. With
                // none, nothing opens and no notice is shown.
                if (ThermostatOnlineCount(wiFiBoxRespone) > 1) {
                    Intent intent01 = new Intent();
                    intent01.setClass(ChooseLogoUI.this, RoomListUI.class);
                    startActivity(intent01);
                } else if (ThermostatOnlineCount(wiFiBoxRespone) == 1) {
                    SharedPreferenceUtils.setStringData("therId", getOnlineID(wiFiBoxRespone));
                    SharedPreferenceUtils.setStringData("name", getOnlineName(wiFiBoxRespone));
                    SharedPreferenceUtils.setStringData("therType", getOnlineType(wiFiBoxRespone));
                    Intent intent01 = new Intent();
                    intent01.setClass(ChooseLogoUI.this, RoomUI196.class);
                    startActivity(intent01);
                } else {
                    return;
                }
                // Reached only after one of the two room screens was started, because the
                // zero-online case returned above.
                Toast.makeText(getApplicationContext(), R.string.room_and_boiler_choose_enter_room_notice, Toast.LENGTH_LONG).show();
                break;

            case R.id.llWiFiBox:
                // The box screen opens only when a reply exists and the box reports online == 1.
                if (wiFiBoxRespone != null && wiFiBoxRespone.getBox().getOnline() == 1) {
                    Intent intent02 = new Intent();
                    intent02.setClass(ChooseLogoUI.this, WiFiBoxUI.class);
                    startActivity(intent02);
                    break;
                }
                break;

            case R.id.llBoiler:
                if (hasBoiler(wiFiBoxRespone)) {
                    // canControl ends up true only when no thermostat is online. For example, two
                    // thermostats with one online gives false, and two offline, or an empty list,
                    // gives true.
                    boolean canControl = false;
                    if (wiFiBoxRespone.getThermostat().size() > 0 && ThermostatOnlineCount(wiFiBoxRespone) > 0) {
                        canControl = false;
                    } else {
                        canControl = true;
                    }
                    Intent intent03 = new Intent();
                    intent03.putExtra("canControl", canControl);
                    intent03.setClass(ChooseLogoUI.this, BoilerUI.class);
                    startActivity(intent03);
                }
                break;

            case R.id.muSyncTime:
                // The daylight flag is sent as "1" when checked and "0" otherwise. The loading
                // dialog shown on confirm is hidden by the presenter's reply callbacks.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_sync_time, null);
                new AlertDialog.Builder(this)
                        .setView(dialogView)
                        .setNegativeButton(R.string.public_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //取消
                            }
                        })
                        .setPositiveButton(R.string.public_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ShowLoadingDialog("");
                                mPresenter.SyncTime(ParamsMapUtils.syncTimeParams(cbDaylight.isChecked() ? "1" : "0"));
                            }
                        })
                        .show();
                // Bound after show() but before the user can press confirm, so the positive-button
                // listener always reads this dialog's checkbox.
                cbDaylight = (CheckBox) dialogView.findViewById(R.id.cbDaylight);
                break;
            case R.id.muWifiSet:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), CustomizedActivity.class);
                // The box id is passed only when a device reply exists. Before the first poll
                // succeeds, the setup screen starts without it.
                intent.putExtra("login", true);
                if (null != wiFiBoxRespone) {
                    intent.putExtra("deviceId", wiFiBoxRespone.getBox().getId());
                }
                startActivity(intent);
                break;

            case R.id.muUserInfo:
                Intent intent01 = new Intent();
                intent01.setClass(getApplicationContext(), UserInfoUI.class);
                startActivity(intent01);

                break;
            case R.id.muAppInfo:
                Intent intent02 = new Intent();
                intent02.setClass(getApplicationContext(), AppInfoUI.class);
                startActivity(intent02);

                break;

            case R.id.muLogOut:
                showLogoutDialog();
                break;
            case R.id.muExTempManagement:
                if (outTempDepBean != null) {
                    // The last argument is true when there is no online boiler, so the dialog is
                    // told whether a boiler is available.
                    OutTempSourceDialog outTempSourceDialog = OutTempSourceDialog.getInstance(ChooseLogoUI.this, outTempDepBean, !hasBoiler(wiFiBoxRespone));
                    outTempSourceDialog.setListener(new OutTempSourceDialog.OnValueChangeListener() {
                        @Override
                        public void onValueChange(OutTempDepBean outTempDepBean) {
                            // The request carries the current user, box and token plus the edited
                            // source and address. The numeric source is turned into text by string
                            // concatenation.
                            Map<String, String> param = new HashMap<>();
                            param.put("user_id", ParamsMapUtils.getUserId());
                            param.put("wifi_box_id", ParamsMapUtils.getCurrentBoxId());
                            param.put("token", ParamsMapUtils.getToken());
                            param.put("temp_sources", "" + outTempDepBean.getSources());
                            param.put("postcode", outTempDepBean.getPostcode());
                            param.put("city", outTempDepBean.getCity());
                            param.put("country", outTempDepBean.getCountry());
                            param.put("address", outTempDepBean.getAddress());
                            mPresenter.setOutTempSource(param);
                        }
                    });
                    outTempSourceDialog.show();
                } else {
                    LogUtil.d(TAG, "outTempDepBean==null");
                }
                break;
            case R.id.muManual:
                startActivity(new Intent(this, ManualActivity.class));
                break;
            case R.id.muConnect:
                try {
                    final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"customer.service@support.example"});
                    emailIntent.setType("*/*");
                    // The subject is "ID WIFI: " plus the box id, followed by "- " and the country
                    // code only when one is found. For box id 42 and country IT this gives "ID
                    // WIFI: 42- IT".
                    String countryCName = CountryUtils.getCountryCode(this);
                    String wifiId = ParamsMapUtils.getCurrentBoxId();
                    String subject = "";
                    if (!TextUtils.isEmpty(countryCName)) {
                        subject = "ID WIFI: " + wifiId + "- " + countryCName;
                    } else {
                        subject = "ID WIFI: " + wifiId;
                    }
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject); //设置邮件的主题
                    startActivity(createEmailOnlyChooserIntent(this, emailIntent, "customer.service@support.example", getResources().getString(R.string.public_please_choose_Email_app)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Finds the apps that handle a mailto address and copies the source intent once per app,
     * pinned to that app's package. The first copy becomes the chooser's main target, and the rest
     * are offered as extra initial intents. For three mail apps, the chooser wraps the first and
     * lists two extras. When no app matches, a plain chooser over the unpinned source is returned.
     */
    public static Intent createEmailOnlyChooserIntent(Context context, Intent source, String mailtoUri, String chooserTitle) {
        Stack<Intent> intents = new Stack();
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + mailtoUri));
        List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(i, 0);
        for (ResolveInfo ri : activities) {
            Intent target = new Intent(source);
            target.setPackage(ri.activityInfo.packageName);
            intents.add(target);
        }
        if (!intents.isEmpty()) {
            // Stack is a Vector, so remove(0) takes the first element found, not the top of the
            // stack.
            Intent chooserIntent = Intent.createChooser(intents.remove(0), chooserTitle);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[intents.size()]));
            return chooserIntent;
        } else {
            return Intent.createChooser(source, chooserTitle);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.room_just_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The settings item toggles the side drawer instead of opening a new screen.
            case R.id.muSetting:
                if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                } else {
                    mDrawerLayout.openDrawer(mFragmentContainerView);
                }
                return true;
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_logo;
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    public void showErrorWithStatus(String error) {
        if (this.isFinishing())
            return;
        HideLoadingDialog();
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetOutTempSourceSuccess(OutTempDepBean outTempDepBean) {
        if (this.isFinishing())
            return;
        HideLoadingDialog();
        this.outTempDepBean = outTempDepBean;
    }

    /**
     * Called on each poll result. It stores the reply for the click handlers and rebuilds the
     * entries. When the box is online and has an online thermostat or an online boiler, the boiler
     * entry replaces the box entry. Otherwise the box entry is shown with a "not connected" text
     * that depends on whether the box itself is online.
     */
    @Override
    public void ongetDevicesSuccess(WiFiBoxRespone wiFiBoxRespone) {
        if (this.isFinishing()) return;
        HideLoadingDialog();
        this.wiFiBoxRespone = wiFiBoxRespone;
        // The low-power notice appears only when thermostats exist and none of them is online.
        llLowPower.setVisibility(needShowLowPower(wiFiBoxRespone) ? View.VISIBLE : View.GONE);
        if (wiFiBoxRespone.getBox().getOnline() == 1) {//wifibox在线
            if (ThermostatOnlineCount(wiFiBoxRespone) > 0 || hasBoiler(wiFiBoxRespone)) {//有在线的213，有在线的锅炉或者有锅炉
                llBoiler.setVisibility(View.VISIBLE);
                llWiFiBox.setVisibility(View.GONE);
                tvRoomChoice.setText(ThermostatOnlineCount(wiFiBoxRespone) > 0 ? R.string.room_and_boiler_enter_room : R.string.room_and_boiler_thermostat_not_connect);
                tvBoilerChoice.setText(hasBoiler(wiFiBoxRespone) ? R.string.room_and_boiler_control_boiler : R.string.room_and_boiler_boiler_not_connect);
            } else {//没有在线的213，没有在线或没有锅炉
                llBoiler.setVisibility(View.GONE);
                llWiFiBox.setVisibility(View.VISIBLE);
                tvRoomChoice.setText(getString(R.string.room_and_boiler_thermostat_not_connect));
                tvWiFiBox.setText(R.string.room_and_boiler_access_to_wifi_box);
            }
        } else {//wifibox没在线
            llBoiler.setVisibility(View.GONE);
            llWiFiBox.setVisibility(View.VISIBLE);
            tvRoomChoice.setText(getString(R.string.room_and_boiler_wifi_box_not_connect));
            tvWiFiBox.setText(getString(R.string.room_and_boiler_wifi_box_not_connect));
        }

        // A second pass overrides the first. Without an online boiler, the boiler entry is hidden,
        // and a box entry that was set to GONE becomes INVISIBLE so it keeps its space in the
        // layout.
        if (!hasBoiler(wiFiBoxRespone)) {//没有在线锅炉，不显示boiler图标和链接
            llBoiler.setVisibility(View.GONE);
            tvBoilerChoice.setVisibility(View.GONE);
            if (llWiFiBox.getVisibility() == View.GONE)
                llWiFiBox.setVisibility(View.INVISIBLE);
        } else {
            LogUtil.d("ongetDevicesSuccess>>>>>>>>>>>>>>", wiFiBoxRespone.getBoiler().getModel());
            // Boiler model "1" shows the entry without its text, and model "2" shows both. Any
            // other model keeps the visibility set above.
            if (wiFiBoxRespone.getBoiler().getModel().equals("1")) {
                llBoiler.setVisibility(View.VISIBLE);
                tvBoilerChoice.setVisibility(View.INVISIBLE);
            } else if (wiFiBoxRespone.getBoiler().getModel().equals("2")) {
                llBoiler.setVisibility(View.VISIBLE);
                tvBoilerChoice.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onGetBoilerDataSuccess(BoilerData boilerData) {
        if (this.isFinishing())
            return;

        // Stored in the app-wide singleton so other screens can read the boiler data without
        // fetching it again.
        GloabalBean.getInstance().setBoilerData(boilerData);
    }

    @Override
    public void onGetTherDatasSuccess(Room196Bean data) {
        if (this.isFinishing())
            return;
        // Room data is filed under the thermostat id currently saved in preferences.
        GloabalBean.getInstance().setRoom196Bean(ParamsMapUtils.getCurrentTherId(), data);
    }

    @Override
    public void onGetBoilerTechnicalSuccess(BoilerTechBean boilerData) {
        if (this.isFinishing()) return;
        GloabalBean.getInstance().setBoilerTechBean(boilerData);
    }

    /**
     * A boiler counts only when a reply exists and the boiler reports online == 1.
     */
    private boolean hasBoiler(WiFiBoxRespone wiFiBoxRespone) {
        return wiFiBoxRespone != null && wiFiBoxRespone.getBoiler().getOnline() == 1;
    }

    /**
     * True when the boiler mode is "1". A null reply gives false.
     */
    private boolean isSwitchBoiler(WiFiBoxRespone wiFiBoxRespone) {
        return wiFiBoxRespone != null ? wiFiBoxRespone.getBoiler().getMode().equals("1") : false;
    }

    /**
     * True when the boiler mode is "2". A null reply gives false.
     */
    private boolean isOTBoiler(WiFiBoxRespone wiFiBoxRespone) {
        return wiFiBoxRespone != null ? wiFiBoxRespone.getBoiler().getMode().equals("2") : false;
    }

    /**
     * Counts the thermostats whose online flag is 1. A null reply counts as zero.
     */
    private int ThermostatOnlineCount(WiFiBoxRespone wiFiBoxRespone) {
        int count = 0;
        if (wiFiBoxRespone != null) {
            for (BesmartThermostat besmartThermostat : wiFiBoxRespone.getThermostat()) {
                if (besmartThermostat.getOnline() == 1) count++;
            }
        }
        return count;
    }

    /**
     * An empty list returns false. Any single online thermostat also returns false, so the notice
     * shows only when every listed thermostat is offline.
     */
    private boolean needShowLowPower(WiFiBoxRespone wiFiBoxRespone) {
        if (wiFiBoxRespone == null || wiFiBoxRespone.getThermostat().size() < 1) {
            return false;
        }
        for (BesmartThermostat besmartThermostat : wiFiBoxRespone.getThermostat()) {
            if (besmartThermostat.getOnline() == 1) return false;
        }
        return true;
    }

    /**
     * Returns the id of the first online thermostat in list order, or "" when none is online. This
     * matches the single-thermostat case of the room click.
     */
    private String getOnlineID(WiFiBoxRespone wiFiBoxRespone) {
        if (wiFiBoxRespone != null) {
            for (BesmartThermostat besmartThermostat : wiFiBoxRespone.getThermostat()) {
                if (besmartThermostat.getOnline() == 1) return besmartThermostat.getId();
            }
        }
        return "";
    }

    /**
     * Same scan as getOnlineID, returning the first online thermostat's name, or "".
     */
    private String getOnlineName(WiFiBoxRespone wiFiBoxRespone) {
        if (wiFiBoxRespone != null) {
            for (BesmartThermostat besmartThermostat : wiFiBoxRespone.getThermostat()) {
                if (besmartThermostat.getOnline() == 1) return besmartThermostat.getName();
            }
        }
        return "";
    }

    /**
     * The model is turned into text by concatenation. "" stays when no thermostat is online.
     */
    private String getOnlineType(WiFiBoxRespone wiFiBoxRespone) {
        String therType = "";
        if (wiFiBoxRespone != null) {
            for (BesmartThermostat besmartThermostat : wiFiBoxRespone.getThermostat()) {
                if (besmartThermostat.getOnline() == 1) {
                    therType = "" + besmartThermostat.getModel();
                    break;
                }
            }
        }
        return therType;
    }
}
