/*
 * Shows and edits one weekday of a heating program as three rows of 48 tappable cells, each slot
 * holding 2, 1 or 0 in the first list of the bean's program. Choosing a weekday in the spinner
 * asks the presenter for that day's program, and onGetprogram196Success stores the bean, fills the
 * three temperature labels and repaints the cells. Each tap changes one slot in the stored bean,
 * sends the whole day through UpdateHeatProgram and shows the progress bar; onUpdateProgramSuccess
 * then reloads the day so the cells follow the saved result.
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
import com.norlebex.mvp.presenter.Program196Presenter;
import com.norlebex.mvp.view.Program196View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import butterknife.BindString;
import butterknife.BindView;
import szacs.com.common.base.BaseView;

public class Program196LandUI extends CommonActivity<CommonLogic, Program196Presenter> implements Program196View, AdapterView.OnItemSelectedListener, ApplyToDialog.ApplyListener, SetCEFTempDialog.TempChangeListenner {

    /**
     * Each row is bound as an array of views that onInitView and onEvent index 0 to 47, so the
     * layout must supply at least 48 of each.
     */
    @BindView(R.id.v0)
    MyViewOldPro[] vTimeC;
    @BindView(R.id.v1)
    MyViewOldPro[] vTimeE;
    @BindView(R.id.v2)
    MyViewOldPro[] vTimeF;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.ivSet)
    ImageView ivSet;
    @BindView(R.id.spinner)
    Spinner spinner;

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
    @BindView(R.id.tvComfTemp)
    TextView tvComfTemp;
    @BindView(R.id.tvSaveTemp)
    TextView tvSaveTemp;
    @BindView(R.id.tvFrostTemp)
    TextView tvFrostTemp;

    private AlertDialog ad;

    private AlertDialog adwarming;

    // 当前选中星期几 1-一 2-二 3-三 4-四 5-五 6-六 0-日
    private int day;
    // app默认温标 摄氏true
    private boolean centigrade = true;

    /**
     * Null until the first successful load; every cell click returns early while it is null, and
     * the clicks change this same object before sending it.
     */
    private Program196Bean bean;

    private CommonAdapter<CharSequence> commonAdapter;

    private List<Centigrade> centigradeList;

    /**
     * These are the same objects placed in centigradeList, so values loaded in
     * onGetprogram196Success are the ones the temperature dialog receives.
     */
    private Centigrade cenComf;
    private Centigrade cenEcon;
    private Centigrade cenFrost;

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // The display unit comes from the launching intent and is Celsius when the extra is
        // absent; it picks the label format and is passed to the temperature dialog.
        centigrade = getIntent().getBooleanExtra("centigrade", true);
        pb.setVisibility(View.INVISIBLE);
        //初始化三个temp
        centigradeList = new ArrayList<>();
        // Celsius placeholders shown until the first load overwrites them; the list order comfort,
        // economy, frost is the order onTempChange reads back by position.
        cenComf = new Centigrade("20.0");
        cenEcon = new Centigrade("10.0");
        cenFrost = new Centigrade("5.0");
        centigradeList.add(cenComf);
        centigradeList.add(cenEcon);
        centigradeList.add(cenFrost);

        // Each view learns its slot index so the shared click handlers can find the matching slot
        // and the sibling cells in the other rows; the frost row starts green.
        for (int index = 0; index < 48; index++) {
            vTimeC[index].setViewIndex(index);
            vTimeE[index].setViewIndex(index);
            vTimeF[index].setViewIndex(index);
            vTimeF[index].setBackgroundColor(getResources().getColor(R.color.besmart_green_b3e681));
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        ad = new AlertDialog.Builder(this).setView(view).create();

        View vw = getLayoutInflater().inflate(R.layout.dialog_warming, null);
        adwarming = new AlertDialog.Builder(this).setView(vw).create();

        setTitle(getString(R.string.program_196_program));
        // Names are listed Monday first, so spinner position p means weekday p+1 and Sunday sits
        // at position 6.
        ArrayList<CharSequence> strings = new ArrayList<>();
        strings.add(mon);
        strings.add(tues);
        strings.add(wed);
        strings.add(thur);
        strings.add(fri);
        strings.add(sat);
        strings.add(sun);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the
        // 0-for-Sunday numbering of day; on a Wednesday, 4 becomes 3.
        day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;

        commonAdapter = new CommonAdapter<CharSequence>(this, strings, R.layout.spiner_layout) {
            @Override
            protected void InitView(View view, CharSequence data) {
                TextView text = (TextView) view.findViewById(R.id.content);
                text.setText(data);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // A fresh dropdown view is inflated for each row without reusing convertView, and
                // its text is set only when the layout's root is a TextView.
                View drop = getLayoutInflater().inflate(R.layout.dropdown_layout, null);
                if (drop instanceof TextView)
                    ((TextView) drop).setText(getItem(position));
                return drop;
            }
        };
        spinner.setAdapter(commonAdapter);
        // Converts day to a Monday-first position: Wednesday's 3 selects position 2 and Sunday's 0
        // selects 6. The selection then reaches onItemSelected, which is where the day's program
        // is requested.
        spinner.setSelection(day == 0 ? 6 : day - 1);
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.program_196_program;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_program_196_land;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onEvent() {
        // Handlers read the slot from the clicked view's index rather than from i; in the painting
        // rules a slot at 2 lights both comfort and economy cells, 1 only economy, 0 neither.
        for (int i = 0; i < 48; i++) {
            //点击comfort的view
            vTimeC[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean == null)
                        return;
                    MyViewOldPro myView = (MyViewOldPro) v;
                    // Comfort toggle: a slot at 2 drops to 1, leaving its economy cell green; any
                    // other value becomes 2 and both cells turn green.
                    if (bean.getProgram().get(0).get(myView.getViewIndex()) == 2) {
                        myView.setBackgroundColor(getResources().getColor(R.color.besmart_white));
                        bean.getProgram().get(0).set(myView.getViewIndex(), 1);
                    } else {
                        myView.setBackgroundColor(getResources().getColor(R.color.besmart_green_b3e681));
                        vTimeE[myView.getViewIndex()].setBackgroundColor(getResources().getColor(R.color.besmart_green_b3e681));
                        bean.getProgram().get(0).set(myView.getViewIndex(), 2);
                    }
                    // The whole day's program is sent, not only this slot; the progress bar stays
                    // visible until the reload after onUpdateProgramSuccess or an error hides it.
                    mPresenter.UpdateHeatProgram(ParamsMapUtils.getUpdateProgramParams(bean, day));
                    pb.setVisibility(View.VISIBLE);
                }
            });
            //点击economy的view
            vTimeE[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean == null)
                        return;
                    MyViewOldPro myView = (MyViewOldPro) v;
                    // Economy toggle: a slot at 2 or 0 becomes 1, clearing the comfort cell and
                    // lighting economy; a slot at 1 becomes 0 with both cells white.
                    if (bean.getProgram().get(0).get(myView.getViewIndex()) == 2 ||
                            bean.getProgram().get(0).get(myView.getViewIndex()) == 0) {
                        //设置选中的E
                        vTimeC[myView.getViewIndex()].setBackgroundColor(getResources().getColor(R.color.besmart_white));
                        myView.setBackgroundColor(getResources().getColor(R.color.besmart_green_b3e681));
                        // 更新数据
                        bean.getProgram().get(0).set(myView.getViewIndex(), 1);
                    } else {
                        vTimeC[myView.getViewIndex()].setBackgroundColor(getResources().getColor(R.color.besmart_white));
                        myView.setBackgroundColor(getResources().getColor(R.color.besmart_white));
                        bean.getProgram().get(0).set(myView.getViewIndex(), 0);
                    }
                    mPresenter.UpdateHeatProgram(ParamsMapUtils.getUpdateProgramParams(bean, day));
                    pb.setVisibility(View.VISIBLE);
                }
            });
            //点击frost的view
            vTimeF[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean == null)
                        return;
                    MyViewOldPro myView = (MyViewOldPro) v;
                    // Frost toggle: a slot at 2 or 1 becomes 0 with comfort and economy white; a
                    // slot at 0 becomes 1 and lights the economy cell.
                    if (bean.getProgram().get(0).get(myView.getViewIndex()) == 2 || bean.getProgram().get(0).get(myView.getViewIndex()) == 1) {
                        vTimeC[myView.getViewIndex()].setBackgroundColor(Color.parseColor("#FFFFFF"));
                        vTimeE[myView.getViewIndex()].setBackgroundColor(Color.parseColor("#FFFFFF"));
                        bean.getProgram().get(0).set(myView.getViewIndex(), 0);
                    } else {
                        vTimeC[myView.getViewIndex()].setBackgroundColor(Color.parseColor("#FFFFFF"));
                        vTimeE[myView.getViewIndex()].setBackgroundColor(Color.parseColor("#66CC00"));
                        bean.getProgram().get(0).set(myView.getViewIndex(), 1);
                    }
                    mPresenter.UpdateHeatProgram(ParamsMapUtils.getUpdateProgramParams(bean, day));
                    pb.setVisibility(View.VISIBLE);
                }
            });

        }

        //点击设置cef的温度 舒适 节能 防冻
        ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the Centigrade objects holding the last loaded values and
                // reports edits back through onTempChange.
                SetCEFTempDialog dialog = new SetCEFTempDialog(Program196LandUI.this, centigrade, centigradeList).setListenner(Program196LandUI.this);
                dialog.show();
            }
        });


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
            // The next-step item opens the apply-to dialog, whose choice of weekdays arrives in
            // onDaysSelect.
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
    public void onGetprogram196Success(Program196Bean bean) {
        // A reply that lands after the activity began finishing is dropped, so no views of a
        // closing screen are touched.
        if (isFinishing())
            return;
        pb.setVisibility(View.GONE);
        this.bean = bean;
        // The loaded temperatures go into the shared Centigrade objects, so the next temperature
        // dialog starts from them.
        cenComf.setCenF(bean.getCt(), true);
        cenEcon.setCenF(bean.getSt(), true);
        cenFrost.setCenF(bean.getFt(), true);
        if (centigrade) {
            tvComfTemp.setText(cenComf.getCenFloat() + "℃");
            tvSaveTemp.setText(cenEcon.getCenFloat() + "℃");
            tvFrostTemp.setText(cenFrost.getCenFloat() + "℃");
        } else {
            tvComfTemp.setText(cenComf.getFahString(false) + "℉");
            tvSaveTemp.setText(cenEcon.getFahString(false) + "℉");
            tvFrostTemp.setText(cenFrost.getFahString(false) + "℉");
        }
        // Repaints all 48 comfort and economy cells from the first program list: 2 lights both, 1
        // only economy, any other value neither. The frost row is not repainted here.
        for (int i = 0; i < 48; i++) {
            if (bean.getProgram().get(0).get(i) == 2) {
                vTimeC[i].setBackgroundColor(getResources().getColor(R.color.besmart_green_b3e681));
                vTimeE[i].setBackgroundColor(getResources().getColor(R.color.besmart_green_b3e681));
            } else if (bean.getProgram().get(0).get(i) == 1) {
                vTimeC[i].setBackgroundColor(getResources().getColor(R.color.besmart_white));
                vTimeE[i].setBackgroundColor(getResources().getColor(R.color.besmart_green_b3e681));
            } else {
                vTimeC[i].setBackgroundColor(getResources().getColor(R.color.besmart_white));
                vTimeE[i].setBackgroundColor(getResources().getColor(R.color.besmart_white));
            }
        }
    }

    @Override
    public void onUpdateProgramSuccess() {
        // Reloads the current day after a save, which repaints the cells and hides the progress
        // bar.
        mPresenter.getProgram196(day);
    }


    @Override
    public void showErrorWithStatus(String msg) {
        if (isFinishing())
            return;
        pb.setVisibility(View.GONE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        pb.setVisibility(View.VISIBLE);
        // Maps the Monday-first position back to the 0-for-Sunday number: position 0 gives 1 for
        // Monday and position 6 gives 0 for Sunday. Any other position keeps the previous day but
        // still reloads it.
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
    public void onDaysSelect(boolean[] dayIsChecked) {
        // At least one of the first seven flags must be set, so the array needs seven entries;
        // with none checked only a hint is shown and nothing is sent, otherwise the current day
        // and the flags go to ApplyTo.
        if (!dayIsChecked[0] && !dayIsChecked[1] && !dayIsChecked[2] && !dayIsChecked[3] && !dayIsChecked[4] && !dayIsChecked[5] && !dayIsChecked[6]) {
            Toast.makeText(Program196LandUI.this, R.string.program_196_please_select_day, Toast.LENGTH_SHORT).show();
        } else {
            pb.setVisibility(View.VISIBLE);
            mPresenter.ApplyTo(ParamsMapUtils.ApplyToParams(day, dayIsChecked));
        }
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onTempChange(List<Centigrade> centigradeList) {
        pb.setVisibility(View.VISIBLE);
        // The first three entries are read by position as comfort, economy and frost, matching the
        // order centigradeList was built in.
        mPresenter.setCEFTemp(ParamsMapUtils.setCEFTempParams(centigradeList.get(0), centigradeList.get(1), centigradeList.get(2)));
    }

}
