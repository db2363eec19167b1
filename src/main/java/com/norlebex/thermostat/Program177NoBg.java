/*
 * Shows and edits one day's program as two rows of 24 clickable cells, plus two temperatures,
 * talking to a presenter that loads and saves the data. Choosing a weekday in the spinner sets day
 * and asks the presenter for that day's program, which arrives in onGetprogram177Success, is
 * stored in bean and painted onto both rows. A cell click flips that slot's value in bean, sends
 * the whole bean for the current day, and onUpdateProgramSuccess reloads the same day. The
 * temperature dialog and the apply-to dialog report back through onTempChange and onDaysSelect,
 * which also send requests and show the progress bar. Errors hide the progress bar and show a
 * toast.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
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
import com.norlebex.mvp.presenter.Program177NoBgPresenter;
import com.norlebex.mvp.view.Program177NoBgView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import szacs.com.common.base.BaseView;

/**
 * Acts as its own presenter view, spinner listener and listener for both dialogs, so every
 * callback lands on the shared fields below.
 */
public class Program177NoBg extends CommonActivity<CommonLogic, Program177NoBgPresenter> implements Program177NoBgView, Spinner.OnItemSelectedListener, ApplyToDialog.ApplyListener, SetCEFTempDialog.TempChangeListenner {
    @BindView(R.id.progressBar1)
    ProgressBar pb;
    @BindView(R.id.tvComfTemp)
    TextView tvComfTemp;
    @BindView(R.id.tvEconTemp)
    TextView tvSaveTemp;
    @BindView(R.id.ivSet)
    ImageView ivSet;

    @BindString(R.string.public_sunday)
    String sun;
    @BindString(R.string.public_monday)
    String mon;
    @BindString(R.string.public_tuesday)
    String tues;
    @BindString(R.string.public_wednesday)
    String wed;
    @BindString(R.string.public_thursday)
    String thur;
    @BindString(R.string.public_friday)
    String fri;
    @BindString(R.string.public_saturday)
    String sat;

    /**
     * Cell i of each array stands for slot i of the program list; onInitView stores that index in
     * each view so a click handler can find its slot.
     */
    @BindViews({R.id.vTimeC0, R.id.vTimeC1, R.id.vTimeC2, R.id.vTimeC3, R.id.vTimeC4, R.id.vTimeC5, R.id.vTimeC6, R.id.vTimeC7, R.id.vTimeC8, R.id.vTimeC9, R.id.vTimeC10, R.id.vTimeC11,
            R.id.vTimeC12, R.id.vTimeC13, R.id.vTimeC14, R.id.vTimeC15, R.id.vTimeC16, R.id.vTimeC17, R.id.vTimeC18, R.id.vTimeC19, R.id.vTimeC20, R.id.vTimeC21, R.id.vTimeC22, R.id.vTimeC23})
    MyViewOldPro[] vTimeC;

    @BindViews({R.id.vTimeE0, R.id.vTimeE1, R.id.vTimeE2, R.id.vTimeE3, R.id.vTimeE4, R.id.vTimeE5, R.id.vTimeE6, R.id.vTimeE7, R.id.vTimeE8, R.id.vTimeE9, R.id.vTimeE10, R.id.vTimeE11,
            R.id.vTimeE12, R.id.vTimeE13, R.id.vTimeE14, R.id.vTimeE15, R.id.vTimeE16, R.id.vTimeE17, R.id.vTimeE18, R.id.vTimeE19, R.id.vTimeE20, R.id.vTimeE21, R.id.vTimeE22, R.id.vTimeE23})
    MyViewOldPro[] vTimeE;

    @BindView(R.id.spinner)
    Spinner spinner;

    /**
     * Weekday in Calendar order minus one, 0 for Sunday through 6 for Saturday; every load, save
     * and apply-to request uses it.
     */
    private int day;
    /**
     * True when bean's unit is 0; it picks the ℃ or ℉ text and is handed to the temperature
     * dialog.
     */
    private boolean centigrade = true;
    private List<Centigrade> centigradeList;
    /**
     * Stays null until the first successful load, and the click handlers do nothing while it is
     * null.
     */
    private Program196Bean bean;

    /**
     * The same two objects sit in centigradeList, so values set through setCenF after a load are
     * the ones the temperature dialog receives.
     */
    private Centigrade cenComf;
    private Centigrade cenEcon;

    private CommonAdapter<CharSequence> commonAdapter;

    private AlertDialog ad;
    private AlertDialog adwarming;

    @Override protected int getLayoutId() {
        return R.layout.activity_program_177_no_bg;
    }

    @Override protected BaseView getView() {
        return this;
    }

    @Override protected int getActionBarTitle() {
        return R.string.program_196_program;
    }

    @Override protected void onInitView(Bundle savedInstanceState) {
        pb.setVisibility(View.INVISIBLE);
        centigradeList = new ArrayList<>();
        cenComf = new Centigrade("20.0");
        cenEcon = new Centigrade("10.0");
        centigradeList.add(cenComf);
        centigradeList.add(cenEcon);
        // Tags each cell with its slot index; the E row starts green and the C row keeps its
        // layout colour until a program arrives.
        for (int i = 0; i < 24; i++) {
            vTimeC[i].setViewIndex(i);
            vTimeE[i].setViewIndex(i);
            vTimeE[i].setBackgroundColor(getResources().getColor(R.color.besmart_green_b3e681));
        }

        View loadV = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        ad = new AlertDialog.Builder(this).setView(loadV).create();

        View warmingView = getLayoutInflater().inflate(R.layout.dialog_warming, null);
        adwarming = new AlertDialog.Builder(this).setView(warmingView).create();

        setTitle(getString(R.string.program_196_program));

        // Monday-first order, unlike day, so spinner positions are shifted against day values.
        List<CharSequence> data = new ArrayList<>();
        data.add(mon);
        data.add(tues);
        data.add(wed);
        data.add(thur);
        data.add(fri);
        data.add(sat);
        data.add(sun);

        // 0 = Sunday ... 6 = Saturday
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        commonAdapter = new CommonAdapter<CharSequence>(this, data, R.layout.spiner_layout) {
            @Override protected void InitView(View convertView, CharSequence item) {
                final TextView tv = (TextView) convertView.findViewById(R.id.content);
                tv.setText(item);
            }

            @Override public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // Inflates a fresh drop-down row on every call instead of reusing convertView, and
                // fills in the text only when that row's root is a TextView.
                convertView = getLayoutInflater().inflate(R.layout.dropdown_layout, null);
                if (convertView instanceof TextView) {
                    TextView textView = (TextView) convertView;
                    textView.setText(getItem(position));
                }
                return convertView;
            }
        };
        spinner.setAdapter(commonAdapter);
        // Maps day to the Monday-first list: Sunday gives day 0 and position 6; Wednesday gives
        // DAY_OF_WEEK 4, day 3 and position 2.
        spinner.setSelection(day == 0 ? 6 : day - 1);
        // Each selection reaches onItemSelected, which turns the position back into day and
        // requests that day's program.
        spinner.setOnItemSelectedListener(this);
    }

    @Override protected void onEvent() {
        for (int i = 0; i < 24; i++) {
            vTimeC[i].setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (bean == null) {
                        return;
                    }
                    MyViewOldPro mv = (MyViewOldPro) v;
                    // Value 2 goes to 1 and the C cell turns white; any other value goes to 2 and
                    // both cells of the slot turn green.
                    if (bean.getProgram().get(0).get(mv.getViewIndex()) == 2) {
                        mv.setBackgroundColor(getResources().getColor(R.color.besmart_white));
                        bean.getProgram().get(0).set(mv.getViewIndex(), 1);
                    } else {
                        mv.setBackgroundColor(getResources().getColor(R.color.besmart_green_b3e681));
                        vTimeE[mv.getViewIndex()].setBackgroundColor(getResources().getColor(R.color.besmart_green_b3e681));
                        bean.getProgram().get(0).set(mv.getViewIndex(), 2);
                    }
                    // Sends the full edited bean for the current day; the progress bar stays up
                    // until onUpdateProgramSuccess triggers a reload or an error hides it.
                    mPresenter.update177Program(ParamsMapUtils.getUpdate177NoBgProgramParams(bean, day));
                    pb.setVisibility(View.VISIBLE);
                }
            });
            vTimeE[i].setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (bean == null) return;
                    MyViewOldPro mv = (MyViewOldPro) v;
                    // An E cell click flips the same slot value but repaints the C cell of that
                    // slot, not itself.
                    if (bean.getProgram().get(0).get(mv.getViewIndex()) == 2) {
                        vTimeC[mv.getViewIndex()].setBackgroundColor(Color.parseColor("#FFFFFF"));
                        bean.getProgram().get(0).set(mv.getViewIndex(), 1);
                    } else {
                        vTimeC[mv.getViewIndex()].setBackgroundColor(Color.parseColor("#66CC00"));
                        bean.getProgram().get(0).set(mv.getViewIndex(), 2);
                    }
                    mPresenter.update177Program(ParamsMapUtils.getUpdate177NoBgProgramParams(bean, day));
                    pb.setVisibility(View.VISIBLE);
                }
            });
        }
        ivSet.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Passes the current unit flag and the shared list holding cenComf and cenEcon;
                // the choice comes back through onTempChange.
                new SetCEFTempDialog(Program177NoBg.this, centigrade, centigradeList).setListenner(Program177NoBg.this).show();
            }
        });
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.muNextStep: //apply to
                new ApplyToDialog(this).setApplyListener(this).show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onGetprogram177Success(Program196Bean bean) {
        // Skips a late response that arrives while the activity is closing.
        if (isFinishing()) return;
        pb.setVisibility(View.INVISIBLE);
        this.bean = bean;
        centigrade = bean.getUnit() == 0;
        // Loads both temperatures from bean before the unit decides whether Celsius or Fahrenheit
        // text is shown.
        cenComf.setCenF(bean.getCt(), true);
        cenEcon.setCenF(bean.getSt(), true);
        if (centigrade) {
            tvComfTemp.setText(cenComf.getCenFloat() + "℃");
            tvSaveTemp.setText(cenEcon.getCenFloat() + "℃");
        } else {
            tvComfTemp.setText(cenComf.getFahString(true) + "℉");
            tvSaveTemp.setText(cenEcon.getFahString(true) + "℉");
        }

        // Slot value 2 paints both cells green and value 1 paints the C cell white; any other
        // value leaves that slot's cells as they were.
        for (int i = 0; i < 24; i++) {
            if (bean.getProgram().get(0).get(i) == 2) {
                vTimeC[i].setBackgroundColor(getResources().getColor(R.color.besmart_green_b3e681));
                vTimeE[i].setBackgroundColor(getResources().getColor(R.color.besmart_green_b3e681));
            } else if (bean.getProgram().get(0).get(i) == 1) {
                vTimeC[i].setBackgroundColor(getResources().getColor(R.color.besmart_white));
                vTimeE[i].setBackgroundColor(getResources().getColor(R.color.besmart_green_b3e681));
            }
        }
    }

    @Override public void onUpdateProgramSuccess() {
        // Reloads the same day after a save, so the cells end up showing what the load returns,
        // not only the local edit.
        mPresenter.getProgram(day);
    }

    @Override public void showErrorWithStatus(String message) {
        if (isFinishing()) return;
        pb.setVisibility(View.INVISIBLE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns the Monday-first position back into day, for example position 6 to day 0 and position
     * 0 to day 1.
     */
    @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        pb.setVisibility(View.VISIBLE);

        switch (position) {
            case 0: //mon
                day = 1;
                break;
            case 1: //tue
                day = 2;
                break;
            case 2: //wed
                day = 3;
                break;
            case 3: //thu
                day = 4;
                break;
            case 4: //fri
                day = 5;
                break;
            case 5: //sat
                day = 6;
                break;
            case 6: //sun
                day = 0;
                break;
        }
        mPresenter.getProgram(day);
    }

    @Override public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override public void onDaysSelect(boolean[] days) {
        // Needs at least one of the seven day flags set; with none, it shows a hint and sends
        // nothing.
        if (!days[0] && !days[1] && !days[2] && !days[3] && !days[4] && !days[5] && !days[6]) {
            Toast.makeText(this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
            return;
        }
        pb.setVisibility(View.VISIBLE);
        mPresenter.ApplyTo(ParamsMapUtils.ApplyToParams(day, days));
    }

    @Override public void onTempChange(List<Centigrade> centigrades) {
        pb.setVisibility(View.VISIBLE);
        // Sends the first two list entries with a new Centigrade("0") as the third value.
        mPresenter.setCEFTemp(ParamsMapUtils.setCEFTempParams(centigrades.get(0), centigrades.get(1),new Centigrade("0")));
    }
}
