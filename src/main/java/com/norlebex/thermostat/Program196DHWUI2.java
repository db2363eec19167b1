/*
 * Shows and edits a hot-water program for one weekday at a time as 48 on/off slots, with every
 * read and write going through the presenter. onInitView builds the Monday-first weekday spinner
 * and preselects today. onEvent wires the bar view, the switch and the spinner, so each user
 * action shows the progress bar and sends a presenter request. Replies come back through the
 * ProgramDHWView callbacks, which hide the progress bar and repaint. The time array and the day
 * index are shared between the outgoing requests and these callbacks, and a successful update
 * causes the current day to be fetched again.
 */
package com.norlebex.thermostat;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.adpter.CommonAdapter;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.dialog.ApplyToDialog;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.ProgramDHWPresenter;
import com.norlebex.mvp.view.ProgramDHWView;
import com.norlebex.widget.BarViewBeSmartDHW;
import com.norlebex.widget.SlideSwitch;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import szacs.com.common.base.BaseView;

public class Program196DHWUI2 extends CommonActivity<CommonLogic, ProgramDHWPresenter> implements ProgramDHWView, ApplyToDialog.ApplyListener {

    BarViewBeSmartDHW bvDHW;
    ProgressBar progressBar;
    SlideSwitch ssDHWProgram;
    Spinner spinner;
    private String sun;
    private String mon;
    private String tues;
    private String wed;
    private String thur;
    private String fri;
    private String sat;

    private CommonAdapter<CharSequence> commonAdapter;

    /**
     * One 0/1 flag per slot for the selected day. It is filled from the received bytes in
     * onGetProDHWSuccess, flipped by bar clicks, and sent whole with every update.
     */
    private int[] time = new int[48];
    /**
     * Weekday in Calendar order minus one, so 0 is Sunday and 6 is Saturday. The spinner lists
     * Monday first, so a position and its day value differ by one, with Sunday wrapping around.
     */
    private int day = 0;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        sun = getString(R.string.public_sunday);
        mon = getString(R.string.public_monday);
        tues = getString(R.string.public_tuesday);
        wed = getString(R.string.public_wednesday);
        thur = getString(R.string.public_thursday);
        fri = getString(R.string.public_friday);
        sat = getString(R.string.public_saturday);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so Wednesday, which is 4, gives day 3.
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

        // The list is in Monday-first order, and onItemSelected relies on this order when it maps
        // positions back to day.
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
            protected void InitView(View view, CharSequence item) {
                TextView content = ((TextView) view.findViewById(R.id.content));
                content.setText(item);

            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // A new view is inflated on every call and convertView is ignored. The text is set
                // only when the dropdown layout's root is itself a TextView.
                View drop = getLayoutInflater().inflate(R.layout.dropdown_layout, null);

                if (drop instanceof TextView) {
                    ((TextView) drop).setText(getItem(position));
                }
                return drop;
            }
        };

        spinner.setAdapter(commonAdapter);
        // Converts day to a Monday-first position: Wednesday (day 3) becomes position 2, and
        // Sunday (day 0) becomes position 6.
        spinner.setSelection(day == 0 ? 6 : day - 1);
    }
    @Override
    protected void onEvent() {
        // Asks for the program switch state; the answer arrives in ongetDHWSwitchSuccess.
        mPresenter.getDHWSwitch();

        bvDHW.setOnBarClickListener(new BarViewBeSmartDHW.OnBarClickListener() {
            @Override
            public void onBarClick(int arrayIndex, int currentTempMode, int clickTempMode) {
                // A click flips the slot: a slot in mode 0 becomes 1, and any other mode becomes
                // 0. clickTempMode is not used.
                if (currentTempMode == 0) {
                    time[arrayIndex] = 1;
                } else {
                    time[arrayIndex] = 0;
                }
                progressBar.setVisibility(View.VISIBLE);
                // The whole 48-slot array is sent with the day as a string, not just the changed
                // slot. time must therefore already hold the day's program from the last fetch.
                mPresenter.UpdateProgram196DHW(ParamsMapUtils.getUpdateProDHWParams(time, day + ""));
            }
        });

        ssDHWProgram.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                progressBar.setVisibility(View.VISIBLE);
                // Open sends 1 and close sends 0; ongetDHWSwitchSuccess reads the same "1"
                // convention back.
                mPresenter.setDHWSwitch(1);
            }

            @Override
            public void close() {
                progressBar.setVisibility(View.VISIBLE);
                mPresenter.setDHWSwitch(0);
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Inverse of the mapping in onInitView: positions 0 to 5 become days 1 to 6
                // (Monday to Saturday), and position 6 becomes 0 (Sunday). Any other position
                // leaves day unchanged.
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
                }
            progressBar.setVisibility(View.VISIBLE);
            // Loads the chosen day's program; the reply is decoded in onGetProDHWSuccess.
            mPresenter.getProgram196DHW(day);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void showErrorWithStatus(String msg) {
        // A reply may arrive after the activity has started finishing. Returning early avoids
        // touching its views at that point, and the other callbacks below follow the same pattern.
        if(isFinishing())
            return;
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_196_dhw_2;
    }

    @Override
    protected BaseView getView() {
        return this;
    }
    @Override
    protected int getActionBarTitle() {
        return R.string.boiler_menu_dhw_program;


    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Opens the apply dialog with this activity as its listener; the chosen days come back
            // through onDaysSelect.
            case R.id.muNextStep:
                ApplyToDialog applyToDialog = new ApplyToDialog(this);
                applyToDialog.setApplyListener(this)
                        .show();
                return true;
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDaysSelect(boolean[] dayIsChecked) {
        // The array needs at least seven entries, indexes 0 to 6. When none is checked, nothing is
        // sent and a prompt is shown instead.
        if (dayIsChecked[0] || dayIsChecked[1] || dayIsChecked[2] || dayIsChecked[3] || dayIsChecked[4] || dayIsChecked[5] || dayIsChecked[6]) {
            progressBar.setVisibility(View.VISIBLE);
            // Sends the currently shown day together with the checked flags.
            mPresenter.ApplyDHW((ParamsMapUtils.applyDHWParams(day, dayIsChecked)));
        } else {
            Toast.makeText(this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetProDHWSuccess(List<Integer> list) {
        if(isFinishing())
            return;
        progressBar.setVisibility(View.GONE);
        int value;
        for (int i = 0; i < list.size(); i++) {
            value = list.get(i);
            // Each entry must fit in one byte. An out-of-range entry is skipped, which leaves that
            // byte's previous eight flags in time unchanged.
            if (value < 0 || value > 255) {
                continue;
            }
            // Unpacks the bits least significant first. For example, value 5 at i = 1 sets time[8]
            // = 1, time[9] = 0, time[10] = 1 and time[11] through time[15] = 0. The list may hold
            // at most six entries, since i * 8 + j must stay below 48.
            for (int j = 0; j < 8; j++) {
                time[i * 8 + j] = value >> j & 1;
            }
        }
        // All 48 slots are repainted, including any that a short list did not cover; those keep
        // their earlier values.
        for (int j = 0; j < 48; j++) {
            bvDHW.setTemperature(j, time[j]);
        }
    }

    @Override
    public void ongetDHWSwitchSuccess(String value) {
        if(isFinishing())
            return;
        progressBar.setVisibility(View.GONE);
        // Only "1", in any letter case, turns the switch on. Any other text, and null, turns it
        // off.
        ssDHWProgram.setState("1".equalsIgnoreCase(value));
    }

    @Override
    public void onSetProSuccess() {
        if(isFinishing())
            return;
        // Fetches the current day again and then requests the model. The progress bar shown before
        // the update is not hidden in this method.
        mPresenter.getProgram196DHW(day);
        mPresenter.getModel();
    }



}
