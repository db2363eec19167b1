/*
 * Shows and edits one day's cooling program as 48 slots on a bar view, plus two cooling setpoints
 * and three lower temperatures, for the weekday chosen in a spinner. While the activity is
 * started, a timer asks the presenter to reload the chosen day every 60 seconds. Each reload lands
 * in ongetProCoolSuccess, which fills the shared time array and bean and redraws the bar. Bar taps
 * edit time and send the whole array, dialog results send temperatures or copy the day to others,
 * and every successful write triggers a fresh load. The field day ties these together and uses
 * Calendar numbering, 0 for Sunday to 6 for Saturday.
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
import com.norlebex.mvp.presenter.Program197CoolPresenter;
import com.norlebex.mvp.view.Program197CoolView;
import com.norlebex.widget.BarViewBeSmart197Cool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

import szacs.com.common.base.BaseView;

/**
 * Acts as the presenter's view and as the listener for both dialogs it opens, so their results
 * come back through onDaysSelect and onTempChange.
 */
public class Program197CoolUI extends CommonActivity<CommonLogic, Program197CoolPresenter>
        implements Program197CoolView, ApplyToDialog.ApplyListener, SetCEFTempDialog.TempChangeListenner {


    BarViewBeSmart197Cool bv197;
    Spinner spinner;
    ImageView ivSet;
    ProgressBar pb;


    /**
     * One entry per bar slot; after a load each entry is 0 or 1, while a bar tap may also store 2.
     */
    private int[] time = new int[48];
    private Subscription subscription;
    /**
     * Calendar weekday minus one, 0 for Sunday to 6 for Saturday; the polling timer and every
     * write read it.
     */
    private int day = 0;
    private String sun, mon, tues, wed, thur, fri, sat;
    private CommonAdapter<CharSequence> commonAdapter;
    /**
     * True for Celsius; set from the loaded bean's unit, where 0 means Celsius.
     */
    private boolean centigrade = true;
    /**
     * Holds only the T3 and T2 setpoints, in that order; this is the list the temperature dialog
     * edits.
     */
    private List<Centigrade> centigradeList;
    //T3,T2,Comfort,Economy,Frost
    private Centigrade cenT3, cenT2, cenComf, cenEcon, cenFrost;


    /**
     * Last successful load for the current day, or null while none has arrived; taps on the bar
     * and the settings icon are ignored while it is null.
     */
    private Program196Bean bean;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so day becomes 0 to 6.
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        sun = getString(R.string.public_sunday);
        mon = getString(R.string.public_monday);
        tues = getString(R.string.public_tuesday);
        wed = getString(R.string.public_wednesday);
        thur = getString(R.string.public_thursday);
        fri = getString(R.string.public_friday);
        sat = getString(R.string.public_saturday);
        // Monday comes first, so spinner position p is weekday p+1, except Sunday at position 6.
        List<CharSequence> weeks = new ArrayList<>();
        weeks.add(mon);
        weeks.add(tues);
        weeks.add(wed);
        weeks.add(thur);
        weeks.add(fri);
        weeks.add(sat);
        weeks.add(sun);
        commonAdapter = new CommonAdapter<CharSequence>(this, weeks, R.layout.spiner_layout) {
            @Override
            protected void InitView(View root, CharSequence cs)
            {
                TextView content = root.findViewById(R.id.content);
                content.setText(cs);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // A new dropdown row is inflated on each call without reusing convertView, and its
                // text is set only if the layout's root is a TextView.
                View v = getLayoutInflater().inflate(R.layout.dropdown_layout, null);
                if (v instanceof TextView)
                {
                    ((TextView) v).setText(getItem(position));
                }
                return v;
            }
        };
        spinner.setAdapter(commonAdapter);

        // list starts on Monday, Calendar day starts on Sunday
        spinner.setSelection(day == 0 ? 6 : day - 1);


        centigradeList = new ArrayList<>();
        // Starting values that ongetProCoolSuccess overwrites; Comfort, Economy and Frost stay out
        // of the dialog's list and are only clamped in onTempChange.
        cenT3 = new Centigrade("30.0");
        cenT2 = new Centigrade("25.0");
        cenComf = new Centigrade("20.0");
        cenEcon = new Centigrade("10.0");
        cenFrost = new Centigrade("5.0");
        centigradeList.add(cenT3);
        centigradeList.add(cenT2);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Emits at once and then every 60 seconds, reading day at each tick, so a spinner change
        // is picked up by the next tick. With no scheduler given, RxJava runs the callback on its
        // computation scheduler.
        subscription = Observable.interval(0, 60, TimeUnit.SECONDS)
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mPresenter.getProgramCool(day);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Without this the timer would keep polling after the activity is hidden, and onStart
        // would start a second one.
        subscription.unsubscribe();
    }

    @Override
    protected void onEvent() {
        bv197.setOnBarClickListener(new BarViewBeSmart197Cool.OnBarClickListener() {
            @Override
            public void onBarClick(int index, int currentDrawMode, int preDrawMode) {
                if (bean == null)
                    return;
                // Maps the previous and new draw modes to a slot value. For example, preDrawMode 1
                // with currentDrawMode 0 stores 1, preDrawMode 0 with currentDrawMode 0 also
                // stores 1, and preDrawMode 2 with currentDrawMode 1 stores 2. A preDrawMode
                // outside 0 to 2 leaves the slot unchanged but still sends.
                if (preDrawMode == 2) {
                    if (currentDrawMode == 2) {
                        time[index] = 1;
                    } else {
                        time[index] = 2;
                    }
                } else if (preDrawMode == 1) {
                    if (currentDrawMode == 2 || currentDrawMode == 0) {
                        time[index] = 1;
                    } else {
                        time[index] = 0;
                    }
                } else if (preDrawMode == 0) {
                    if (currentDrawMode == 2 || currentDrawMode == 1) {
                        time[index] = 0;
                    } else {
                        time[index] = 1;
                    }
                }


                // The whole 48-slot array for day is sent, not only the tapped slot; the progress
                // bar stays visible until the reload after onSetProSuccess, or an error, hides it.
                mPresenter.UpdateProgramCool(ParamsMapUtils.getUpdateProCoolParams(time, day));
                pb.setVisibility(View.VISIBLE);
            }

        });
        ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean == null)
                    return;
                new SetCEFTempDialog(Program197CoolUI.this, centigrade, centigradeList)
                        .setListenner(Program197CoolUI.this).show();
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reverses the Monday-first order: positions 0 to 5 become days 1 to 6, and
                // position 6 becomes day 0.
                switch (position) {
                    case 0: {
                        day = 1;
                        break;
                    }
                    case 1: {
                        day = 2;
                        break;
                    }
                    case 2: {
                        day = 3;
                        break;
                    }
                    case 3: {
                        day = 4;
                        break;
                    }
                    case 4: {
                        day = 5;
                        break;
                    }
                    case 5: {
                        day = 6;
                        break;
                    }
                    case 6: {
                        day = 0;
                        break;
                    }
                }

                // Hidden again by ongetProCoolSuccess or showErrorWithStatus.
                pb.setVisibility(View.VISIBLE);
                // time holds the previous day's program until this day has loaded.
                bean = null;
                mPresenter.getProgramCool(day);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_197_cool;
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.muNextStep: {//apply
                new ApplyToDialog(Program197CoolUI.this).setApplyListener(this).show();
                return true;
            }
            case android.R.id.home: {
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(item);
            }
        }

    }

    @Override
    public void showErrorWithStatus(String error) {
        // Skips touching views once the activity is closing, since a presenter callback can still
        // arrive late.
        if (isFinishing())
            return;
        pb.setVisibility(View.GONE);
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onDaysSelect(boolean[] dayIsChecked) {
        // With all seven false there is nothing to apply to, so only a toast is shown and no
        // request is sent.
        if ((!dayIsChecked[0]) && (!dayIsChecked[1]) && (!dayIsChecked[2]) && (!dayIsChecked[3]) && (!dayIsChecked[4]) && (!dayIsChecked[5]) && (!dayIsChecked[6])) {
            Toast.makeText(Program197CoolUI.this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
        } else {
            pb.setVisibility(View.VISIBLE);
            // Sends the current day together with the chosen target days.
            mPresenter.ApplyCool(ParamsMapUtils.applyDHWParams(day, dayIsChecked));
        }
    }

    @Override
    public void ongetProCoolSuccess(Program196Bean bean) {
        pb.setVisibility(View.GONE);
        // A nonzero error hides the progress bar but leaves time and bean as they were.
        if (bean.getError() != 0)
            return;
        this.bean = bean;
        this.centigrade = bean.getUnit() == 0 ? true : false;

        //time
        for (int i = 0; i < 48; i++) {
            // Only the first row of the program is read. Value 2 becomes 1, values 1 and 0 become
            // 0, and any other value leaves time[i] as it was.
            if (bean.getProgram().get(0).get(i) == 2) {
                time[i] = 1;
            } else if (bean.getProgram().get(0).get(i) == 1) {
                time[i] = 0;
            } else if (bean.getProgram().get(0).get(i) == 0) {
                time[i] = 0;
            }
        }
        for (int i = 0; i < 48; i++) {
            bv197.setTemperature(i, time[i]);
        }

        cenT3.setCenF(bean.getCoolT3(), true);
        cenT2.setCenF(bean.getCoolT2(), true);
        cenComf.setCenF(bean.getCt(), true);
        cenEcon.setCenF(bean.getSt(), true);
        cenFrost.setCenF(bean.getFt(), true);

        // Side labels list T2 first and then T3, in the unit the loaded data reports.
        if (centigrade) {//℃℉
            String[] side = new String[]{cenT2.getCenString(false) + "℃", cenT3.getCenString(false) + "℃"};
            bv197.setSideText(side);
        } else {
            String[] side = new String[]{cenT2.getFahString(false) + "℉", cenT3.getFahString(false) + "℉"};
            bv197.setSideText(side);
        }
    }

    @Override
    public void onSetProSuccess() {
        // Every write ends in a full reload, so the bar and temperatures show what was stored
        // after the write.
        mPresenter.getProgramCool(day);
    }

    @Override
    public void onTempChange(List<Centigrade> cens) {
        pb.setVisibility(View.VISIBLE);
        // Keeps Comfort, Economy and Frost strictly below the first returned setpoint, pushing
        // each one down to one degree below the value above it. For example, with the first entry
        // at 25.0, Comfort 26.0 becomes 24.0, Economy 24.0 becomes 23.0, and Frost 5.0 stays.
        if (cenComf.getCenFloat() >= cens.get(0).getCenFloat()) {
            String value = String.format("%.1f", cens.get(0).getCenFloat() - 1);
            // String.format follows the default locale and may write a comma as the decimal
            // separator; this turns 24,0 into 24.0.
            value = value.replace(",", ".");
            cenComf.setCenF(value, true);
        }
        if (cenEcon.getCenFloat() >= cenComf.getCenFloat()) {
            String value = String.format("%.1f", cenComf.getCenFloat() - 1);
            value = value.replace(",", ".");
            cenEcon.setCenF(value, true);

        }

        if (cenFrost.getCenFloat() >= cenEcon.getCenFloat()) {
            String value = String.format("%.1f", cenEcon.getCenFloat() - 1);
            value = value.replace(",", ".");
            cenFrost.setCenF(value, true);

        }
        // The first two arguments are the second and then the first entry of cens, followed by the
        // three clamped values.
        mPresenter.setTempAll(ParamsMapUtils.setTempAllParams(
                cens.get(1).getCenString(false),
                cens.get(0).getCenString(false),
                cenComf.getCenString(false),
                cenEcon.getCenString(false),
                cenFrost.getCenString(false)));
    }
}
