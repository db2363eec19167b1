/*
 * Shows one weekday of a heating program as a bar chart of 48 slots, each slot 2, 1 or 0 in the
 * first list of the bean's program, and lets taps on the chart change it. The day's program is
 * fetched when the spinner selects a weekday, once in onEvent, and every 20 seconds while the
 * activity is started. Each reply stores the bean, takes the unit from it, labels the chart with
 * frost, economy and comfort temperatures and sets all 48 bars. Taps and temperature edits go
 * through the presenter, and a successful program save reloads the day.
 */
package com.norlebex.thermostat;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.adpter.CommonAdapter;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.Program196Bean;
import com.norlebex.control.Centigrade;
import com.norlebex.dialog.ApplyToDialog;
import com.norlebex.dialog.SetCEFTempDialog;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.Program196Presenter;
import com.norlebex.mvp.view.Program196View;
import com.norlebex.widget.BarViewBeSmart196;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import butterknife.BindView;
import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import szacs.com.common.base.BaseView;

public class Program196LandUI2 extends CommonActivity<CommonLogic, Program196Presenter> implements Program196View, AdapterView.OnItemSelectedListener, SetCEFTempDialog.TempChangeListenner, ApplyToDialog.ApplyListener {


    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.ivSet)
    ImageView ivSet;
    @BindView(R.id.bv196)
    BarViewBeSmart196 bv196;
    @BindView(R.id.spinner)
    Spinner spinner;

    /**
     * Filled from resources in onInitView and used only to build the spinner list.
     */
    private String sun;
    private String mon;
    private String tues;
    private String wed;
    private String thur;
    private String fri;
    private String sat;

    // 当前选中星期几 1-一 2-二 3-三 4-四 5-五 6-六 0-日
    private int day = 0;
    // app默认温标 摄氏true
    private boolean centigrade = true;

    private Program196Bean bean;

    private CommonAdapter<CharSequence> commonAdapter;

    private List<Centigrade> centigradeList;

    /**
     * coolT2 and coolT3 are never shown here; they are loaded from each reply and sent back with
     * the other three when temperatures change, while only the last three go into centigradeList.
     */
    private Centigrade coolT2, coolT3, cenComf, cenEcon, cenFrost;
    /**
     * Polling subscription created in onStart and ended in onStop.
     */
    private Subscription subscription;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        sun = getString(R.string.public_sunday);
        mon = getString(R.string.public_monday);
        tues = getString(R.string.public_tuesday);
        wed = getString(R.string.public_wednesday);
        thur = getString(R.string.public_thursday);
        fri = getString(R.string.public_friday);
        sat = getString(R.string.public_saturday);

        ArrayList<CharSequence> strings = new ArrayList<>();
        strings.add(mon);
        strings.add(tues);
        strings.add(wed);
        strings.add(thur);
        strings.add(fri);
        strings.add(sat);
        strings.add(sun);
        // DAY_OF_WEEK minus 1 gives 0 for Sunday to 6 for Saturday; the spinner below then needs a
        // Monday-first position, so Sunday becomes 6 and Tuesday's 2 becomes 1.
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

        commonAdapter = new CommonAdapter<CharSequence>(this, strings, R.layout.spiner_layout) {
            @Override
            protected void InitView(View view, CharSequence data) {
                TextView text = (TextView) view.findViewById(R.id.content);
                text.setText(data);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View drop = getLayoutInflater().inflate(R.layout.dropdown_layout, null);
                if (drop instanceof TextView)
                    ((TextView) drop).setText(getItem(position));
                return drop;
            }
        };
        spinner.setAdapter(commonAdapter);
        spinner.setSelection(day == 0 ? 6 : day - 1);
        spinner.setOnItemSelectedListener(this);
        //初始化三个temp
        centigradeList = new ArrayList<>();
        // Celsius starting values; only comfort, economy and frost go to the dialog, in that
        // order, which onTempChange reads back by position.
        coolT2 = new Centigrade("30.0");
        coolT3 = new Centigrade("25.0");
        cenComf = new Centigrade("20.0");
        cenEcon = new Centigrade("10.0");
        cenFrost = new Centigrade("5.0");
        centigradeList.add(cenComf);
        centigradeList.add(cenEcon);
        centigradeList.add(cenFrost);


    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_196_land2;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onEvent() {

        bv196.setOnBarClickListener(new BarViewBeSmart196.OnBarClickListener() {
            @Override
            public void onBarClick(int index, int currentMode, int clickMode) {
                if (bean == null) return;
                if (clickMode == 2) {
                    if (currentMode == 2) {
                        bean.getProgram().get(0).set(index, 1);
                    } else {
                        bean.getProgram().get(0).set(index, 2);
                    }
                } else if (clickMode == 1) {
                    if (currentMode != 2 && currentMode != 0) {
                        bean.getProgram().get(0).set(index, 0);
                    } else {
                        bean.getProgram().get(0).set(index, 1);
                    }
                } else if (clickMode == 0) {
                    if (currentMode != 2 && currentMode != 1) {
                        bean.getProgram().get(0).set(index, 1);
                    } else {
                        bean.getProgram().get(0).set(index, 0);
                    }
                }
                progressBar.setVisibility(View.VISIBLE);
                mPresenter.UpdateHeatProgram(ParamsMapUtils.getUpdateProgramParams(
                        bean, day));

            }
        });

        ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetCEFTempDialog dialog = new SetCEFTempDialog(Program196LandUI2.this, centigrade, centigradeList).setListenner(Program196LandUI2.this);
                dialog.show();
            }
        });

        // Requests the current day once when events are wired; together with the spinner selection
        // and the polling in onStart, the same day can be requested several times at start.
        mPresenter.getProgram196(day);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Emits at once and then every 20 seconds, each time loading whichever day is selected at
        // that moment, so the chart follows the stored program while the screen is visible.
        subscription = Observable.interval(0, 20, TimeUnit.SECONDS).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                mPresenter.getProgram196(day);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the polling; each onStart creates a new subscription, so every start must be
        // matched by this stop.
        subscription.unsubscribe();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.muNextStep:
                ApplyToDialog dialog = new ApplyToDialog(this);
                dialog.setApplyListener(this).show();
                return true;
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showErrorWithStatus(String msg) {
        if (isFinishing()) return;
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        progressBar.setVisibility(View.VISIBLE);
        switch (position) {
            case 0:
                day = 1;
                break;
            case 1:
                day = 2;
                break;
            case 2:
                day = 3;
                break;
            case 3:
                day = 4;
                break;
            case 4:
                day = 5;
                break;
            case 5:
                day = 6;
                break;
            case 6:
                day = 0;
                break;
            default:
                break;

        }
        mPresenter.getProgram196(day);
    }

    @Override
    public void onGetprogram196Success(Program196Bean bean) {
        if (isFinishing()) return;
        progressBar.setVisibility(View.GONE);
        this.bean = bean;
        // The unit comes from the reply, with 0 meaning Celsius, and replaces the default on every
        // load.
        centigrade = (bean.getUnit() == 0);
        coolT2.setCenF(bean.getCoolT2(), true);
        coolT3.setCenF(bean.getCoolT3(), true);
        cenComf.setCenF(bean.getCt(), true);
        cenEcon.setCenF(bean.getSt(), true);
        cenFrost.setCenF(bean.getFt(), true);
        if (centigrade) {
            // Side labels are given in frost, economy, comfort order.
            String[] side = {cenFrost.getCenFloat() + "℃",
                    cenEcon.getCenFloat() + "℃",
                    cenComf.getCenFloat() + "℃"
            };
            bv196.setSideText(side);

        } else {
            String[] side = {cenFrost.getFahString(true) + "℉",
                    cenEcon.getFahString(true) + "℉",
                    cenComf.getFahString(true) + "℉"};
            bv196.setSideText(side);
        }
        // Each of the 48 bars takes its slot value straight from the first program list.
        for (int i = 0; i < 48; i++) {
            bv196.setTemperature(i, bean.getProgram().get(0).get(i));
        }

    }

    @Override
    public void onUpdateProgramSuccess() {
        mPresenter.getProgram196(day);
    }

    @Override
    public void onTempChange(List<Centigrade> centigradeList) {
        progressBar.setVisibility(View.VISIBLE);
        // Keeps the cooling setpoints above comfort: coolT3 is raised to comfort plus one when it
        // is not above it, then coolT2 to coolT3 plus one. With the defaults 30 and 25 and comfort
        // set to 29, coolT3 becomes 30 and coolT2 becomes 31; the raised values stay in the fields
        // until the next load.
        if (coolT3.getCenFloat() <= centigradeList.get(0).getCenFloat()) {
            coolT3.setCenF(centigradeList.get(0).getCenFloat() + 1 + "", true);
        }
        if (coolT2.getCenFloat() <= coolT3.getCenFloat()) coolT2.setCenF(coolT3.getCenFloat() + 1 + "", true);
        // All five temperatures are sent in one request as strings from getCenString(false), with
        // comfort, economy and frost taken by position from the dialog's list.
        mPresenter.setTempAll(ParamsMapUtils.setTempAllParams(coolT2.getCenString(false), coolT3.getCenString(false), centigradeList.get(0).getCenString(false), centigradeList.get(1).getCenString(false), centigradeList.get(2).getCenString(false)));
    }

    @Override
    public void onDaysSelect(boolean[] dayIsChecked) {
        // At least one of the first seven flags must be set; with none checked only a hint is
        // shown, otherwise the current day and the flags go to ApplyTo.
        if (!dayIsChecked[0] && !dayIsChecked[1] && !dayIsChecked[2] && !dayIsChecked[3] && !dayIsChecked[4] && !dayIsChecked[5] && !dayIsChecked[6]) {
            Toast.makeText(Program196LandUI2.this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            mPresenter.ApplyTo(ParamsMapUtils.ApplyToParams(day, dayIsChecked));
        }
    }
}
