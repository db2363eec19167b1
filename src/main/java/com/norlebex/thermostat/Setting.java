/*
 * Runs the thermostat settings screen: it loads one SettingsBean through the presenter, shows its
 * temperature unit, season, heating curve, maximum and minimum heating limits and sensor
 * influence, and sends the whole bean back after each user change. onInitView sets defaults and
 * widget ranges, and onEvent attaches the listeners and starts the first load.
 * onGetSettingsSuccess stores the bean and fills the widgets, and every listener then edits that
 * shared bean and passes it to mPresenter.setSettings. The view fields are filled by
 * Setting_ViewBinding and must be set before onInitView runs.
 */
package com.norlebex.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.GloabalBean;
import com.norlebex.beans.SettingsBean;
import com.norlebex.control.Centigrade;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.SettingPresenter;
import com.norlebex.mvp.view.SettingView;

import java.util.ArrayList;
import java.util.List;

import szacs.com.common.base.BaseView;
import szacs.com.common.utils.InputUtil;
import szacs.com.common.utils.LogUtil;

public class Setting extends CommonActivity<CommonLogic, SettingPresenter> implements SettingView, SeekBar.OnSeekBarChangeListener {
    /**
     * Curve values in the same order as the ten spinner strings, so spinner position i stands for
     * CURVER_ARRAY[i]; both must keep the same length and order.
     */
    private final static float[] CURVER_ARRAY = {0.2F,0.4F,0.6F,0.8F,1F,1.2F,1.5F,2F,2.5F,3F};
    RadioGroup rgUnit;
    RadioGroup rgSeason;
    RadioButton rbCen;
    RadioButton rbFah;
    RadioButton rbSummer;
    RadioButton rbWinter;
    Button btSettingConfirm;
    Spinner spCurver;
    TextView tvHeatingSetPoint;     //加热设置点
    LinearLayout llTempUnit;
    LinearLayout llWorkMode;
    View vTempUnit;
    View vWorkMode;
    SeekBar MaxSeekbar;             //设置加热区间  ---最大
    SeekBar minSeekbar;             //最小
    SeekBar sensorSeekbar;

    LinearLayout MaxSeekbarLayout;      //最大
    LinearLayout MinSeekbarLayout;      //最小
    LinearLayout SensorSeekbarLayout;

    TextView tvMaxHeatValue;    //加热区间最大的值
    TextView tvMinHeatValue;    //加热区间最小的值
    TextView tvSensorValue;
    /**
     * Five notices that are shown in place of the boiler controls while the boiler is offline.
     */
    private TextView[] tvBoilerNotConn = new TextView[5];

    private Centigrade maxTempSetPointCen;
    private Centigrade minTempSetPointCen;
    private Centigrade heatingSetPointCen;

    /**
     * Seekbar positions, not temperatures: the maximum temperature is MaxProgress + 15 and the
     * minimum temperature is MinProgress + 10.
     */
    private int MaxProgress;        //最大进度
    private int MinProgress;
    private int sensorProgress;
    private List<String> list = null;
    private ArrayAdapter<String> adapter = null;

    private int thModel;    //thermostat model
    /**
     * True only while the user is dragging a seekbar, so progress set from code outside a drag is
     * not treated as an edit.
     */
    private boolean isTouch;
    /**
     * Returned to the caller as the isDataChanged extra when back is pressed.
     */
    private boolean isDataChanged;
    private String unitStr = "℃";
    /**
     * Null until the first load succeeds; every listener returns early while it is null, so
     * nothing is sent before the screen knows the current values.
     */
    private SettingsBean bean;

    /*****************  drawer ************************/
    DrawerLayout mDrawerLayout;
    View mFragmentContainerView;
    private ActionBar actionBar;
    /*********************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getActionBarTitle() {
        return R.string.menu_settings;
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        // Placeholder values used until a load with the boiler online replaces them.
        maxTempSetPointCen = new Centigrade("20");
        minTempSetPointCen = new Centigrade("15");
        heatingSetPointCen = new Centigrade("10");
        tvBoilerNotConn[0] = findViewById(R.id.tvBoilerNotConnected);
        tvBoilerNotConn[1] = findViewById(R.id.tvBoilerNotConnected2);
        tvBoilerNotConn[2] = findViewById(R.id.tvBoilerNotConnected3);
        tvBoilerNotConn[3] = findViewById(R.id.tvBoilerNotConnected4);
        tvBoilerNotConn[4] = findViewById(R.id.tvBoilerNotConnected5);


        // Integer.parseInt throws if the stored type is non-empty but not a number.
        String therType = ParamsMapUtils.getCurrentTherType();
        if(!TextUtils.isEmpty(therType)){
            thModel = Integer.parseInt(therType);
            // these thermostat models have no temperature unit setting
            if(thModel == 3)
            {
                llTempUnit.setVisibility(View.GONE);
                vTempUnit.setVisibility(View.GONE);
            }
            if(thModel == 7)
            {
                llTempUnit.setVisibility(View.GONE);
                vTempUnit.setVisibility(View.GONE);
            }
        }

        list = new ArrayList<String>();
        list.add("0.2");
        list.add("0.4");
        list.add("0.6");
        list.add("0.8");
        list.add("1.0");
        list.add("1.2");
        list.add("1.5");
        list.add("2.0");
        list.add("2.5");
        list.add("3.0");
        // The spinner shows these strings, and the values actually sent come from CURVER_ARRAY by
        // position.
        adapter = new ArrayAdapter<String>(this, R.layout.spinner_white, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        spCurver.setAdapter(adapter);

        // Both limit bars span 0..65, so the maximum ranges over 15..80 and the minimum over
        // 10..75; the sensor bar spans 0..20.
        MaxSeekbar.setMax(65);
        minSeekbar.setMax(65);
        sensorSeekbar.setMax(20);

        MaxSeekbar.setSecondaryProgress(65);
        minSeekbar.setSecondaryProgress(65);
        sensorSeekbar.setSecondaryProgress(20);
    }

    @Override
    protected void onEvent() {
        rgUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                // The check() calls in onGetSettingsSuccess also fire this listener, but the bean
                // already holds that unit, so no request is sent.
                if(bean==null)return;
                if (checkId == R.id.rbFah) {    //华氏
                    if (bean.getUnit() != 1) {
                        bean.setUnit(1);
                        mPresenter.setSettings(ParamsMapUtils.getSettingsParams(bean));
                    }
                } else {
                    if (bean.getUnit() != 0) {
                        bean.setUnit(0);
                        mPresenter.setSettings(ParamsMapUtils.getSettingsParams(bean));
                    }
                }
            }
        });

        rgSeason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                if(bean==null)return;
                if (checkId == R.id.rbWinter) {//冬天
                    if (bean.getSeason() != 1) {
                        bean.setSeason(1);
                        mPresenter.setSettings(ParamsMapUtils.getSettingsParams(bean));
                    }
                } else {//夏天
                    if (bean.getSeason() != 0) {
                        bean.setSeason(0);
                        mPresenter.setSettings(ParamsMapUtils.getSettingsParams(bean));
                    }
                }
            }
        });

            // Also fires when the adapter is set (bean still null) and when setSelection runs
            // after a load (value unchanged), and neither case sends anything.
            spCurver.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                //用户选中列表第几项事件处理
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if(bean==null)return;
                    if (position < CURVER_ARRAY.length) {
                        // The string from the bean is parsed and compared with the chosen entry,
                        // so the request goes out only on a real change; Float.valueOf throws if
                        // the string is not a number.
                        if (Float.valueOf(bean.getTempCurver())!= CURVER_ARRAY[position]){
                            bean.setTempCurver(CURVER_ARRAY[position] + "");
                            mPresenter.setSettings(ParamsMapUtils.getSettingsParams(bean));
                        }
                    }


                }

                public void onNothingSelected(AdapterView<?> parent) {

                }

            });


        MaxSeekbar.setOnSeekBarChangeListener(this);
        minSeekbar.setOnSeekBarChangeListener(this);
        sensorSeekbar.setOnSeekBarChangeListener(this);


        // The dialog stays up until onGetSettingsSuccess or showErrorWithStatus hides it.
        ShowLoadingDialog("");
        mPresenter.getSettings();
    }

    /**************** drawer ************************************************************/

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.room_just_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        {

            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    return true;
                case R.id.muSetting:
                    // The settings menu item toggles the right drawer.
                    if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
                        mDrawerLayout.closeDrawer(mFragmentContainerView);
                    } else {
                        mDrawerLayout.openDrawer(mFragmentContainerView);
                    }
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Called through the binding for the muRefresh view: it closes the drawer if open, then
     * reloads the settings from the presenter.
     */
    void onclick(View view) {
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        switch (view.getId()) {
            case R.id.muRefresh:
                ShowLoadingDialog("");
                mPresenter.getSettings();
                break;

        }
    }
    /*********************************************************************/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断点击的是不是回退键
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back hands isDataChanged to the caller with result code 1; the method returns false
            // for every key, including back.
            Intent intent = new Intent();
            intent.putExtra("isDataChanged", isDataChanged);
            //设置返回数据
            this.setResult(1, intent);
            //关闭Activity
            this.finish();
        }
        return false;
    }

    @Override
    public void showErrorWithStatus(String string) {
        // Once the activity is finishing, the late response is ignored.
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
    }


    @Override
    public void onGetSettingsSuccess(SettingsBean settingsBean) {
        if (isFinishing()) {
            return;
        }

        HideLoadingDialog();
        // Stored before the check() calls below, so the radio listeners see the new values and
        // skip sending them back.
        bean = settingsBean;
        // The boiler online state is taken from the shared WiFi box response and overrides
        // whatever the loaded bean held.
        settingsBean.setBoilerIsOnline(GloabalBean.getInstance().getWiFiBoxRespone().getBoiler().getOnline());

        rgUnit.check(settingsBean.getUnit() == 0 ? R.id.rbCen : R.id.rbFah);
        rgSeason.check(settingsBean.getSeason() == 1 ? R.id.rbWinter : R.id.rbSummer);

        unitStr = settingsBean.getUnit() == 0 ? "℃" : "℉";

        LogUtil.d(TAG, "boiler is online?  " + (settingsBean.getBoilerIsOnline() == 0 ? "No" : "Yes"));
        // An online value of 0 hides the curve and seekbar controls and shows the notices;
        // otherwise the controls are refilled from the bean.
        if (settingsBean.getBoilerIsOnline() == 0) {
            spCurver.setVisibility(View.GONE);
            MaxSeekbarLayout.setVisibility(View.GONE);
            MinSeekbarLayout.setVisibility(View.GONE);
            SensorSeekbarLayout.setVisibility(View.GONE);
            for (TextView tv : tvBoilerNotConn) {
                tv.setVisibility(View.VISIBLE);
            }
        } else {
            spCurver.setVisibility(View.VISIBLE);
            MaxSeekbarLayout.setVisibility(View.VISIBLE);
            MinSeekbarLayout.setVisibility(View.VISIBLE);
            SensorSeekbarLayout.setVisibility(View.VISIBLE);
            for (TextView tv : tvBoilerNotConn) {
                tv.setVisibility(View.GONE);
            }

            maxTempSetPointCen = new Centigrade(settingsBean.getMaxTempSetPoint());
            minTempSetPointCen = new Centigrade(settingsBean.getMinTempSetPoint());
            heatingSetPointCen = new Centigrade(settingsBean.getHeatingSetPoint());

            String sensor_influence = settingsBean.getSensorInfluence();
            // A non-numeric sensor influence falls back to 0.
            sensorProgress = InputUtil.isNumber(sensor_influence) ? Integer.valueOf(sensor_influence) : 0;

            // Converts temperatures to seekbar positions; for example, a maximum of 60 gives
            // progress 45 and a minimum of 25 gives progress 15. Integer.valueOf throws if the
            // string is not a plain integer.
            MaxProgress = Integer.valueOf(maxTempSetPointCen.getCenString(true)) - 15;
            MinProgress = Integer.valueOf(minTempSetPointCen.getCenString(true)) - 10;
            MaxSeekbar.setProgress(MaxProgress);
            minSeekbar.setProgress(MinProgress);

            sensorSeekbar.setProgress(sensorProgress);
            tvSensorValue.setText(sensorProgress + "");

            if (settingsBean.getUnit() == 0) {
                tvMaxHeatValue.setText(maxTempSetPointCen.getCenString(true) + unitStr);
                tvMinHeatValue.setText(minTempSetPointCen.getCenString(true) + unitStr);
                tvHeatingSetPoint.setText(heatingSetPointCen.getCenString(true) + unitStr);
            } else {
                tvMaxHeatValue.setText(maxTempSetPointCen.getFahString(true) + unitStr);
                tvMinHeatValue.setText(minTempSetPointCen.getFahString(true) + unitStr);
                tvHeatingSetPoint.setText(heatingSetPointCen.getFahString(true) + unitStr);
            }
        }

        String tempCur = settingsBean.getTempCurver();//float
        float temp = Float.parseFloat(tempCur);
        // A curve outside 0.2 to 3.0 leaves the spinner where it was; a value inside that range
        // selects an entry only if it equals one of the array's floats exactly.
        if (temp < 0.2 || temp > 3.0) return;      //曲线范围0.2-3.0
        for (int i = 0; i < CURVER_ARRAY.length; i++) {
            if (CURVER_ARRAY[i] == (temp)) {
                spCurver.setSelection(i);
                break;
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores progress changes made from code, such as the setProgress calls during a load.
        if(!isTouch)return;

        switch (seekBar.getId()) {

            case R.id.maxHeatSeekbar:
                MaxProgress = progress;

                // The clamp works on positions, not degrees: dragging the max bar to 20 while the
                // min bar is at 30 moves the min bar to 20, giving 35 maximum and 30 minimum, so
                // the minimum stays 5 below the maximum. The nested setProgress runs this method
                // again for the other bar.
                if (MaxProgress < MinProgress) {
                    MinProgress = MaxProgress;
                    minSeekbar.setProgress(progress);
                }

                break;

            case R.id.SensorSeekbar:
                sensorProgress = progress;

                break;

            case R.id.minHeatSeekbar:
                MinProgress = progress;

                if (MinProgress > MaxProgress) {
                    MaxProgress = MinProgress;
                    MaxSeekbar.setProgress(progress);
                }
                break;


        }
        // The positions are turned back into degrees with the same offsets used at load time.
        maxTempSetPointCen.setCenF(MaxProgress + 15, true);
        minTempSetPointCen.setCenF(MinProgress + 10, true);

        // The labels follow the unit in the bean, so the degree values are shown in Fahrenheit
        // when the unit is 1.
        if (bean.getUnit() == 0) {
            tvMaxHeatValue.setText(maxTempSetPointCen.getCenString(true)+unitStr);
            tvMinHeatValue.setText(minTempSetPointCen.getCenString(true)+unitStr);
        } else {
            tvMaxHeatValue.setText(maxTempSetPointCen.getFahString(true)+unitStr);
            tvMinHeatValue.setText(minTempSetPointCen.getFahString(true)+unitStr);
        }
        tvSensorValue.setText(sensorProgress + "");

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marks the start of a user drag so onProgressChanged acts on the changes.
        isTouch=true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTouch = false;
        // Nothing is sent until a load has set the bean; after that, the three seekbar values and
        // the selected curve are written together and sent as one request.
        if(bean==null)return;
        bean.setMaxTempSetPoint((MaxProgress + 15) + "");
        bean.setMinTempSetPoint((MinProgress + 10) + "");
        bean.setSensorInfluence(sensorProgress + "");
        // The curve is read again from the spinner position so that the full bean sent stays in
        // step with what is shown.
        float curv = CURVER_ARRAY[spCurver.getSelectedItemPosition()];
        bean.setTempCurver(curv + "");   //0.2~3.0
        ShowLoadingDialog("");
        mPresenter.setSettings(ParamsMapUtils.getSettingsParams(bean));

    }


}
