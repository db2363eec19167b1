/*
 * Runs the boiler control screen: it shows live boiler state and sends the user's changes to the
 * boiler through the presenter. While the screen is started, a timer asks the presenter for boiler
 * data every 20 seconds, and each reply reaches onGetBoilerDataSuccess, which redraws everything
 * through updateUI. Each user action first changes the local BoilerData, redraws, and calls
 * UIPause so that polled data cannot overwrite the edit for 10 seconds; then it sends the command.
 * Temperature buttons edit the target on each long-press tick and send it 3 seconds after release.
 * Each redraw also asks where the outside temperature comes from, which may start a weather
 * request.
 */
package com.norlebex.thermostat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.BoilerData;
import com.norlebex.beans.GloabalBean;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.beans.WeatherBean;
import com.norlebex.dialog.EnterPwdDialog;
import com.norlebex.dialog.SetTempUnitDialog;
import com.norlebex.event.BaseEvent;
import com.norlebex.event.UnitEvent;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.BoilerPresenter;
import com.norlebex.mvp.view.BoilerView;
import com.norlebex.wificonfig.CustomizedActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import szacs.com.common.base.BaseView;
import szacs.com.common.utils.LogUtil;
import szacs.com.common.utils.LongPressScheduler;

public class BoilerUI extends CommonActivity<CommonLogic, BoilerPresenter> implements BoilerView, LongPressScheduler.OnLongPressListener {
    ProgressBar pb;

    //TempUnit
    TextView tvTempOutUnit;
    TextView tvTTC;
    TextView tvPressureUnit;

    TextView tvTempOut;
    TextView tvHeatTempTar;
    TextView TvDhwTempTar;
    TextView tvPressure;

    TextView tvError;
    ImageView ivError;

    ImageView ivHS;
    ImageView ivRS;
    ImageView ivClock;
    ImageView ivInformation;

    ImageView ivWinter;
    ImageView ivSummer;
    ImageView ivForst;

    ImageView ivCurve;

    ImageView ivHeating;
    ImageView ivTap;
    ImageView ivFire;
    ImageView ivPump;

    ImageView ivDhwTempTar;
    ImageView ivHeatTempTar;

    ImageButton btUp;
    ImageButton btDown;

    ImageView ivOTUpdateStatus;
    TextView tvCountry;
    TextView tvCity;
    LinearLayout llPressure;
    TextView tvBoilerMode;
    DrawerLayout mDrawerLayout;
    View mFragmentContainerView;
    RelativeLayout rlTempOut;

    /**
     * When false, polled data still updates the global cache, but neither the local copy nor the
     * views change.
     */
    public boolean UIrefreshAllow = true;
    private Handler mHandler;
    private ObjectAnimator objectAnimator;

    /**
     * These source codes are compared with OutTempDepBean.getSources() and
     * BoilerData.getTempSrc().
     */
    private static final int TEMP_DONOT_GET = 0;
    private static final int TEMP_FROM_BOILER = 1;
    private static final int TEMP_FROM_NET = 2;

    private BoilerData boilerData;
    private boolean canControl;
    private static int TEMP_HEAT = 1;
    private static int TEMP_DHW = 2;

    /**
     * Selects which target, DHW or heating, the up and down buttons edit and setTempRun sends.
     */
    private int currentTempMode = TEMP_DHW;
    private LongPressScheduler upScheduler;
    private LongPressScheduler DownScheduler;

    /**
     * Stays -1 until the first out-temp dependency reply, so the boiler's own outside temperature
     * is not drawn before then.
     */
    private int weatherFrom = -1;

    /**
     * Copied from the boiler data on every updateUI; 1 means Fahrenheit and anything else Celsius,
     * and the weather text uses it.
     */
    private int unit = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boiler_temp;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.boiler_boiler;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mHandler = new Handler();
        pb.setVisibility(View.INVISIBLE);


        LinearInterpolator lin = new LinearInterpolator();
        // Spins the pump icon one full turn per second, endlessly, while switchMode has it
        // started.
        objectAnimator = ObjectAnimator.ofFloat(ivPump, "rotation", 360f);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);

        objectAnimator.setRepeatCount(ValueAnimator.INFINITE); //设置动画重复次数，这里-1代表无限
        objectAnimator.setInterpolator(new LinearInterpolator());//匀速执行动画

        boolean editable = true;
        Intent intent = getIntent();
        // Defaults to true when the extra is absent; canControl later decides whether the
        // heating-target icon is shown in winter mode.
        editable = intent.getBooleanExtra("canControl", true);
        this.canControl = editable;
        ivHeatTempTar.setVisibility(editable?View.VISIBLE:View.GONE);
        // Draws the cached global data at once, before the first poll returns; a null cache is
        // ignored by the early return.
        onGetBoilerDataSuccess(GloabalBean.getInstance().getBoilerData());

    }


    /**
     * Reads the field, not the argument: the selected target gets the active icon and its number,
     * and the other number turns INVISIBLE so the layout keeps its space.
     */
    private void setTempMode(int currentTempMode) {
        ivDhwTempTar.setImageResource(this.currentTempMode == TEMP_HEAT ? R.drawable.icon_dhw_tap_off : R.drawable.icon_dhw_tap);
        ivHeatTempTar.setImageResource(this.currentTempMode == TEMP_HEAT ? R.drawable.heating40 : R.drawable.noheating40);

        TvDhwTempTar.setVisibility(this.currentTempMode == TEMP_HEAT ? View.INVISIBLE : View.VISIBLE);
        tvHeatTempTar.setVisibility(this.currentTempMode == TEMP_HEAT ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    protected void onEvent() {
        // Switching targets redraws only from the local copy; nothing is sent until a temperature
        // button is used.
        ivHeatTempTar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTempMode = TEMP_HEAT;
                if (boilerData != null) updateUI(boilerData);

            }
        });
        ivDhwTempTar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTempMode = TEMP_DHW;
                if (boilerData != null) updateUI(boilerData);
            }
        });

        ivHS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boilerData == null) return;
                // Without this pause, a poll arriving before the boiler applies the toggle would
                // redraw the old state.
                UIPause();

                // Optimistic toggle of the heating enable flag: the toast shows the new state
                // before the boiler confirms it.
                boilerData.setWe(boilerData.getWe() == 1 ? "0" : "1");
                Toast.makeText(BoilerUI.this, boilerData.getWe() == 1 ? R.string.boiler_sent_heating_start_signal : R.string.boiler_sent_heating_off_signal, Toast.LENGTH_SHORT).show();
                updateUI(boilerData);
                mPresenter.setWarmEnable(ParamsMapUtils.setWarmEnableParams(boilerData.getWe()));
            }
        });

        ivRS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boilerData == null) return;
                // With no error it reports normal running; an error with no lock is reported as
                // self-repairing; only an error plus a lock offers the reset dialogs.
                if (boilerData.getErr() == 0)
                    Toast.makeText(BoilerUI.this, R.string.boiler_working_properly, Toast.LENGTH_SHORT).show();
                if (boilerData.getErr() != 0 && boilerData.getLock() == 0)
                    Toast.makeText(BoilerUI.this, R.string.boiler_repairing_automatically, Toast.LENGTH_SHORT).show();
                if (boilerData.getLock() == 1 && boilerData.getErr() != 0) showWarningDialog();
            }
        });

        ivInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boilerData == null) return;
                // The message comes from the numeric error code, and a new AlarmDescription is
                // built on each tap.
                AlarmDescription alarmDescription = new AlarmDescription(getApplicationContext());
                String info = alarmDescription.getAlarmDescription(boilerData.getErr());
                Toast.makeText(getApplicationContext(), info, Toast.LENGTH_LONG).show();

            }
        });

        ivWinter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boilerData == null) return;
                UIPause();

                // Setting otCmdWaitNum to "1" makes updateUI show the yellow pending icon until
                // the boiler reports no waiting commands.
                boilerData.setWorkMode("0");
                boilerData.setOtCmdWaitNum("1");
                // DHW is forced as the selected target on every mode change, since switchMode
                // hides the heating target in summer and standby.
                currentTempMode=TEMP_DHW;
                updateUI(boilerData);
                // The loading dialog stays up until the next data reply or error hides it.
                ShowLoadingDialog("");
                mPresenter.setBoilerMode(ParamsMapUtils.setBoilerModeParams(0));


            }
        });

        ivSummer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (boilerData == null) return;
                UIPause();
                boilerData.setWorkMode("1");
                boilerData.setOtCmdWaitNum("1");
                currentTempMode=TEMP_DHW;
                updateUI(boilerData);
                ShowLoadingDialog("");
                mPresenter.setBoilerMode(ParamsMapUtils.setBoilerModeParams(1));

            }
        });

        ivForst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boilerData == null) return;

                UIPause();

                boilerData.setWorkMode("2");
                boilerData.setOtCmdWaitNum("1");
                currentTempMode=TEMP_DHW;
                updateUI(boilerData);
                ShowLoadingDialog("");
                mPresenter.setBoilerMode(ParamsMapUtils.setBoilerModeParams(2));
            }
        });
        // Both buttons report to onLongPress on this activity; onDestroy releases them.
        upScheduler = new LongPressScheduler(btUp, this, 500);
        DownScheduler = new LongPressScheduler(btDown, this, 500);

        // Only logs the animator's lifecycle and has no effect on the UI.
        objectAnimator.addListener(new AnimatorListenerAdapter() {


            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Log.d(TAG, " AnimatorListenerAdapter objAnimator cancel");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.d(TAG, " AnimatorListenerAdapter objAnimator end");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Log.d(TAG, " AnimatorListenerAdapter objAnimator start");
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
                Log.d(TAG, " AnimatorListenerAdapter objAnimator pause");
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }
        });


    }

    /**
     * Asks for a first confirmation; confirming opens a second dialog, and only that one sends the
     * reset.
     */
    private void showWarningDialog() {
        new QMUIDialog.MessageDialogBuilder(this).setTitle("WARNING").
                setMessage(R.string.boiler_dialog_reset_confirm_1)
                .addAction(R.string.public_cancel, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                }).addAction(R.string.public_confirm, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                showConfirmResetBolierWarnDialog();
                dialog.dismiss();
            }
        }).create().show();
    }

    private void showConfirmResetBolierWarnDialog() {
        new QMUIDialog.MessageDialogBuilder(this).setTitle("WARNING").
                setMessage(R.string.boiler_dialog_reset_confirm_2)
                .addAction(R.string.public_confirm, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        Toast.makeText(BoilerUI.this, R.string.boiler_sent_reset_signal, Toast.LENGTH_SHORT).show();
                        UIPause();
                        // The icon stays yellow until a later data reply reports no waiting
                        // commands.
                        ivOTUpdateStatus.setImageResource(R.drawable.ot_updating_yellow);
                        mPresenter.resetBoiler();

                        dialog.dismiss();
                    }
                }).addAction(R.string.public_cancel, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private Subscription subscription;

    @Override
    protected void onStart() {
        super.onStart();
        // Dismissed by the first data reply or by an error.
        ShowLoadingDialog("");
        // interval(0, 20, SECONDS) fires at once and then every 20 seconds, on RxJava's
        // computation scheduler by default. The subscription is made here and cancelled in onStop,
        // so polling runs only while the screen is started.
        subscription = Observable.interval(0, 20, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mPresenter.getBoilerData();

                    }
                });


    }

    @Override
    protected void onStop() {
        super.onStop();
        subscription.unsubscribe();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending temperature send so that it cannot run after the screen is torn down.
        mHandler.removeCallbacks(setTempRun);
        upScheduler.release();
        DownScheduler.release();
    }


    /**
     * Each call posts its own 10-second reset and does not cancel earlier ones. For example,
     * pauses at t=0 s and t=6 s allow refreshes again at t=10 s, not t=16 s.
     */
    private void UIPause() {
        UIrefreshAllow = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UIrefreshAllow = true;
            }
        }, 10000);
    }

    @Override
    public void showErrorWithStatus(String msg) {
        // Errors that arrive after finish() has begun are ignored.
        if (isFinishing()) return;
        HideLoadingDialog();
        pb.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.room_just_menu, menu);
        return true;
    }

    void onclick(View view) {
        // The drawer is closed first, so any menu choice leaves it shut.
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView))
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        switch (view.getId()) {


            //setting
            case R.id.muWifiSet: {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), CustomizedActivity.class);
                intent.putExtra("login", true);
                startActivity(intent);
            }
            break;
            case R.id.muRefresh: {
                // Ends any pause so that the result of this manual refresh is drawn.
                UIrefreshAllow = true;
                ShowLoadingDialog("");
                mPresenter.getBoilerData();


            }
            break;
            //DHW Program
            case R.id.muDHWProgram:
                // When debug is set the screen opens directly; otherwise EnterPwdDialog is given
                // the target class to open.
                if (debug) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), Program196DHWUI2.class);
                    startActivity(intent);
                } else {
                    new EnterPwdDialog(BoilerUI.this, Program196DHWUI2.class).show();
                }
                break;

            //Technical Info
            case R.id.muTechnical:
                if (debug) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), BoilerTechnicalUI.class);
                    // isCen is true when there is no data yet or the unit is 0, which updateUI
                    // draws as Celsius.
                    intent.putExtra("isCen", boilerData == null || boilerData.getUnit() == 0);
                    startActivity(intent);
                } else {
                    new EnterPwdDialog(BoilerUI.this, BoilerTechnicalUI.class).show();
                }
                break;


            case R.id.muUserInfo:
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), UserInfoUI.class);
                startActivity(intent);
                break;
            case R.id.tempUnit:
                // Falls back to unit 0 when no data has arrived.
                int unit=boilerData!=null?boilerData.getUnit():0;
                new SetTempUnitDialog(BoilerUI.this, unit).show();
                break;
            //LogOut
            case R.id.muLogOut:
                showLogoutDialog();
                break;
        }
    }

    @Override
    protected void onHandleEvent(BaseEvent event) {
        // Only UnitEvent is handled. The local unit changes now, but the labels change only on the
        // next updateUI.
        if(event instanceof UnitEvent){
            UnitEvent unitEvent= (UnitEvent) event;
            if (boilerData != null) boilerData.setUnit(""+unitEvent.getUnit());
            mPresenter.setBoilerUnit(""+unitEvent.getUnit());
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.muSetting:

                // The settings item toggles the drawer, opening it or closing it.
                if (mDrawerLayout.isDrawerOpen(mFragmentContainerView))
                    mDrawerLayout.closeDrawer(mFragmentContainerView);
                else
                    mDrawerLayout.openDrawer(mFragmentContainerView);
                return true;
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onGetBoilerDataSuccess(BoilerData boilerData) {
        // Global storage and hiding the loaders happen even during a pause; only the local copy
        // and the redraw are skipped.
        if (isFinishing() || boilerData == null) return;
        HideLoadingDialog();
        GloabalBean.getInstance().setBoilerData(boilerData);

        pb.setVisibility(View.GONE);
        if (!UIrefreshAllow) return;
        this.boilerData = boilerData;
        updateUI(boilerData);

    }

    @Override
    public void onGetWeatherSuccess(WeatherBean weatherBean) {
        // Uses the unit from the last updateUI, so the weather text follows the boiler's current
        // unit.
        tvTempOut.setText(weatherBean.getTemperature(unit));
        rlTempOut.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetOutTempDepSuccess(OutTempDepBean outTempDepBean) {
        setOutTempDep(outTempDepBean);
    }


    /**
     * Source 2 starts a weather request whose reply fills the text, and source 0 hides the row.
     * Source 1 does nothing here, because updateUI draws the boiler's value on its next run.
     */
    private void setOutTempDep(OutTempDepBean outTempDepBean) {
        weatherFrom = outTempDepBean.getSources();
        if (outTempDepBean.getSources() == TEMP_FROM_NET) {
            mPresenter.getWeatherInfo();
        }
        if (outTempDepBean.getSources() == TEMP_DONOT_GET) {
            rlTempOut.setVisibility(View.GONE);
        }
    }


    /**
     * Every call ends with an out-temp dependency request, so each poll or user action also
     * refreshes the outside-temperature source.
     */
    private void updateUI(BoilerData boilerData) {
        LogUtil.d(TAG, "updateUI--------------------->");
        unit=boilerData.getUnit();
        tvTTC.setText(unit == 1 ? "℉" : "℃");
        tvTempOutUnit.setText(boilerData.getUnit() == 1 ? "℉" : "℃");
        tvPressureUnit.setText(boilerData.getUnit() == 1 ? "psi" :"bar");
        if (weatherFrom == TEMP_FROM_BOILER) {
            tvTempOut.setText(boilerData.getTempOut());
            rlTempOut.setVisibility(TextUtils.isEmpty(boilerData.getTempOut()) ? View.GONE : View.VISIBLE);
        }

        TvDhwTempTar.setText(boilerData.getDhwTar());
        tvHeatTempTar.setText(boilerData.getTempTar());
        tvPressure.setText(boilerData.getPressure());
        // The pressure row is hidden when the value is empty or parses to zero.
        llPressure.setVisibility(TextUtils.isEmpty(boilerData.getPressure()) || Float.valueOf(boilerData.getPressure()) == 0f ? View.GONE : View.VISIBLE);

        ivInformation.setVisibility(boilerData.getError().getStatus() == 1 ? View.VISIBLE : View.GONE);
        ivError.setImageResource(boilerData.getError().getStatus() == 1 ? R.drawable.warningon : R.drawable.warning);
        // The code is zero-padded to two digits, so code 7 shows as "A07" and code 123 as "A123".
        tvError.setText(boilerData.getError().getStatus() == 1 ? String.format("A%02d", boilerData.getError().getCode()) : "");

        // Reads the field rather than the parameter; every caller passes that same object. The
        // reset icon shows only for an error plus a lock.
        ivRS.setVisibility(this.boilerData.getLock() == 1 && this.boilerData.getErr() != 0 ? View.VISIBLE : View.INVISIBLE);

        // Green means no commands are waiting on the boiler; any count above zero shows yellow.
        ivOTUpdateStatus.setImageResource(boilerData.getOtCmdWaitNum() == 0 ? R.drawable.ot_updating_green : R.drawable.ot_updating_yellow);

        tvCountry.setText(boilerData.getCountryBack());
        tvCountry.setVisibility(boilerData.getTempSrc() == TEMP_FROM_NET ? View.VISIBLE : View.INVISIBLE);

        tvCity.setText(boilerData.getCityBack());
        tvCity.setVisibility(boilerData.getTempSrc() == TEMP_FROM_NET ? View.VISIBLE : View.INVISIBLE);

        ivClock.setVisibility(boilerData.getDhwProgramEnable() == 1 ? View.VISIBLE : View.GONE);

        // Mode 0 is winter and 1 is summer; any other value is labelled standby.
        tvBoilerMode.setText(boilerData.getWorkMode() == 0 ? R.string.boiler_winter : boilerData.getWorkMode() == 1 ? R.string.boiler_summer : R.string.boiler_standby);
        ivWinter.setImageResource(boilerData.getWorkMode() == 0 ? R.drawable.summer_winter_copia : R.drawable.estate_inverno_copia);
        ivSummer.setImageResource(boilerData.getWorkMode() == 1 ? R.drawable.dhw_copia : R.drawable.dhw_copia_disable);
        ivForst.setImageResource(boilerData.getWorkMode() == 2 ? R.drawable.sw2 : R.drawable.sw);

        // switchMode runs after setTempMode, so its visibility setting for the heating-target icon
        // wins.
        setTempMode(currentTempMode);
        switchMode(boilerData.getWorkMode());
        mPresenter.getOutTempDependency();
    }


    // workMode: 0 winter, 1 summer, 2 standby
    private void switchMode(int workMode) {
        switch (workMode) {
            case 2:
                ivHeating.setImageResource(R.drawable.noheating40);
                // Standby turns every activity icon off and stops the pump spin.
                ivTap.setImageResource(R.drawable.icon_dhw_tap_off);
                ivFire.setImageResource(R.drawable.nofire40);
                ivPump.setImageResource(R.drawable.pump_off);
                ivHeatTempTar.setVisibility(View.INVISIBLE);
                objectAnimator.end();
                break;
            case 1:
                ivHeating.setImageResource(R.drawable.noheating40);
                // In summer, heating is always shown off, and the pump spins only while DHW is
                // active.
                ivTap.setImageResource(boilerData.getDhwActive() == 1 ? R.drawable.icon_dhw_tap : R.drawable.icon_dhw_tap_off);
                ivFire.setImageResource(boilerData.getDhwActive() == 1 && boilerData.getFlame() == 1 ? R.drawable.fire40 : R.drawable.nofire40);
                ivHeatTempTar.setVisibility(View.INVISIBLE);
                if (boilerData.getDhwActive() == 1) {
                    ivPump.setImageResource(R.drawable.pump_on);
                    objectAnimator.start();
                } else {
                    ivPump.setImageResource(R.drawable.pump_off);
                    objectAnimator.end();
                }
                break;

            case 0:
                ivHeating.setImageResource(boilerData.getWs() == 1 ? R.drawable.heating40 : R.drawable.noheating40);
                ivTap.setImageResource(boilerData.getDhwActive() == 1 ? R.drawable.icon_dhw_tap : R.drawable.icon_dhw_tap_off);
                // The flame shows only when the boiler reports a flame and either heating or DHW
                // is active.
                ivFire.setImageResource((boilerData.getWs() == 1 || boilerData.getDhwActive() == 1) && boilerData.getFlame() == 1 ? R.drawable.fire40 : R.drawable.nofire40);
                ivPump.setImageResource(boilerData.getWs() == 1 || boilerData.getDhwActive() == 1 ? R.drawable.pump_on : R.drawable.pump_off);
                // Winter is the only mode that can show the heating-target icon, and only when
                // control is allowed.
                ivHeatTempTar.setVisibility(canControl?View.VISIBLE : View.INVISIBLE);
                if (boilerData.getWs() == 1 || boilerData.getDhwActive() == 1) {
                    ivPump.setImageResource(R.drawable.pump_on);
                    objectAnimator.start();
                } else {
                    ivPump.setImageResource(R.drawable.pump_off);
                    objectAnimator.end();
                }
                break;
        }

    }


    @Override
    public void onLongPress(View view, int repeatCount) {
        // Buttons do nothing without data or in standby.
        if (boilerData == null || boilerData.getWorkMode() == 2) return;
        LogUtil.d(TAG, "onLongPress: " + repeatCount);
        // Releasing the button schedules the send instead of editing the value.
        if (repeatCount == LongPressScheduler.RELEASED) {
            UpdateTemp();
            return;
        }
        // Clears every pending runnable on this handler, including a scheduled send and earlier
        // pause resets, before a fresh 10-second pause begins.
        mHandler.removeCallbacksAndMessages(null);
        UIPause();
        switch (view.getId()) {
            case R.id.btUpBo:
                if (currentTempMode == TEMP_DHW) {
                    boilerData.DHWTempUp();
                } else {
                    boilerData.HeatTempUp();
                }
                break;

            case R.id.btDownBo:
                if (currentTempMode == TEMP_DHW) {
                    boilerData.DHWTempDown();
                } else {
                    boilerData.HeatTempDown();
                }
                break;
        }
        // Only the edited number is redrawn, which keeps each repeat tick cheap.
        if (currentTempMode == TEMP_DHW) {
            TvDhwTempTar.setText(boilerData.getDhwTar());
        } else {
            tvHeatTempTar.setText(boilerData.getTempTar());
        }

    }


    /**
     * Works as a debounce: each release restarts a 3-second timer. For example, a release at t=0,
     * a new press at t=2 and a release at t=4 send once, at t=7.
     */
    private void UpdateTemp() {
        ivOTUpdateStatus.setImageResource(R.drawable.ot_updating_yellow);
        mHandler.removeCallbacks(setTempRun);
        mHandler.postDelayed(setTempRun, 3000);
    }

    private Runnable setTempRun = new Runnable() {
        @Override
        public void run() {
            // The progress bar is hidden by the next data reply or error.
            pb.setVisibility(View.VISIBLE);
            // The target is chosen by the mode when the runnable runs, not when the button was
            // released.
            if (currentTempMode == TEMP_DHW) {
                mPresenter.setDHWTemp(ParamsMapUtils.setDHWTempParams(boilerData.getRawDHWTemp()));
            } else {
                mPresenter.setBoilerHeatTemp(ParamsMapUtils.setDHWTempParams(boilerData.getRawHeatTemp()));
            }
        }
    };
}
