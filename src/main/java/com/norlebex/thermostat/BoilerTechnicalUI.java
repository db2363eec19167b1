/*
 * Shows a boiler's technical readings on one screen and lets the user switch the boiler between
 * Celsius and Fahrenheit. The presenter delivers readings one key-value pair at a time.
 * onGetBoilerTechnicalSuccess sends each key to its text view, filters placeholder values through
 * getEffectiveValue, and converts pressure and flow rate when the unit is Fahrenheit;
 * onGetBoilerTechnicalfail puts "--" in the matching view. The unitIsCen flag is shared state: the
 * "unit" reading sets it, the radio group listener changes it, and every later reading is
 * formatted by it. Refresh resets the values to a loading text and asks the presenter for all
 * readings again.
 */
package com.norlebex.thermostat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.SimpleBean;
import com.norlebex.control.Centigrade;
import com.norlebex.dialog.EnterPwdDialog;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.BoilerTechnicalPresenter;
import com.norlebex.mvp.view.BoilerTechnicalView;
import com.norlebex.utils.UnitUtil;

import java.math.BigDecimal;

import szacs.com.common.base.BaseView;
import szacs.com.common.utils.LogUtil;

public class BoilerTechnicalUI extends CommonActivity<CommonLogic, BoilerTechnicalPresenter>
        implements BoilerTechnicalView {
    
    /**
     * Fields without private are written directly by BoilerTechnicalUI_ViewBinding, so they must
     * keep package access.
     */
    TextView tvExtTemp;
    TextView tvSysPress;
    TextView tvHeatingSetPoint;
    TextView tvHotWaterSetPoint;
    TextView tvFlowTemp;
    TextView tvReturnTemp;
    TextView tvHotWaterTemp;
    TextView tvFluesTemp;
    TextView tvFlameStatus;
    TextView tvAlarmCode;
    TextView tvHoursHeatExchangerCleaning;
    TextView tvWorkedHoursInHeating;
    TextView tvWorkedHoursInDomesticHotWater;
    TextView tvModelationRadio;
    TextView tvHotWaterFlowRate;
    TextView tvTsp;

    LinearLayout llAlarmCode;
    LinearLayout llTsp;
    LinearLayout llSystemPressure;
    RadioGroup rgUnit;
    RadioButton rbCen;
    RadioButton rbFah;

    DrawerLayout mDrawerLayout;
    View mFragmentContainerView;
    
    private String uid, deviceId;

    /**
     * Holds the last Celsius reading of each temperature key as a Centigrade, so the Fahrenheit
     * text can be taken from it; each is replaced whenever its key arrives again.
     */
    private Centigrade extTempCen;
    private Centigrade hotWaterSetPointCen;
    private Centigrade fluesTempCen;
    private Centigrade returnTempCen;
    private Centigrade heatingSetPointCen;
    private Centigrade hotWaterTempCen;
    private Centigrade flowTempCen;
    private EditText etPassword;
    /**
     * Stays Celsius until the boiler's "unit" reading arrives. It decides how temperatures,
     * pressure and flow rate are shown, and whether a radio change must be sent to the presenter.
     */
    private boolean unitIsCen = true;
    /**
     * Holds the seven temperature-unit labels filled in onInitView; the "unit" case writes to
     * every slot, so each one must be found.
     */
    private TextView[] tvUnit = new TextView[7];

    TextView tvTechUnit1;
    TextView tvTechUnit12;

    @Override
    public void showErrorWithStatus(String msg) {
        // Callbacks can arrive after the screen starts closing; returning early leaves the loading
        // dialog and views untouched then.
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        // The message is only logged and no view changes, so values keep their previous text.
        LogUtil.d(TAG, msg);
    }

    @Override
    public void onGetBoilerTechnicalSuccess(SimpleBean boilerData) {
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        switch (boilerData.getKey()) {
            case "pressure":
                tvSysPress.setText(getPressure(boilerData.getValue()));
                break;
            case "return_temp":
                // Example in Fahrenheit mode: value "45.5" is stored as a Centigrade and the view
                // shows its getFahString(false) text. In Celsius mode the filtered text "45.5" is
                // shown as is, and "0.0" shows "- -".
                returnTempCen = new Centigrade(getEffectiveValue(boilerData.getValue()));
                tvReturnTemp.setText(unitIsCen ? getEffectiveValue(boilerData.getValue()) : returnTempCen.getFahString(false));
                break;
            case "flame_status":
                // Only the exact value "0" means no flame; any other value, including null or
                // empty, shows the flaming text.
                tvFlameStatus.setText("0".equalsIgnoreCase(boilerData.getValue()) ? R.string.boiler_tech_noflame :
                        R.string.boiler_tech_flaming);
                break;
            case "flues_temp":
                fluesTempCen = new Centigrade(getEffectiveValue(boilerData.getValue()));
                tvFluesTemp.setText(unitIsCen ? getEffectiveValue(boilerData.getValue()) : fluesTempCen.getFahString(false));
                break;
            case "flow_temp":
                flowTempCen = new Centigrade(getEffectiveValue(boilerData.getValue()));
                tvFlowTemp.setText(unitIsCen ? getEffectiveValue(boilerData.getValue()) : flowTempCen.getFahString(false));
                break;
            case "temp_out":
                extTempCen = new Centigrade(getEffectiveValue(boilerData.getValue()));
                tvExtTemp.setText(unitIsCen ? getEffectiveValue(boilerData.getValue()) : extTempCen.getFahString(false));
                break;
            case "heat_target_temp":
                heatingSetPointCen = new Centigrade(getEffectiveValue(boilerData.getValue()));
                tvHeatingSetPoint.setText(unitIsCen ? getEffectiveValue(boilerData.getValue()) : heatingSetPointCen.getFahString(false));
                break;
            case "heat_hours":
                tvWorkedHoursInHeating.setText(getEffectiveValue(boilerData.getValue()));
                break;
            case "dhw_hours":
                tvWorkedHoursInDomesticHotWater.setText(getEffectiveValue(boilerData.getValue()));
                break;
            case "heat_exchanger_hours":
                tvHoursHeatExchangerCleaning.setText(getEffectiveValue(boilerData.getValue()));
                break;
            case "dhw_target_temp":
                hotWaterSetPointCen = new Centigrade(getEffectiveValue(boilerData.getValue()));
                tvHotWaterSetPoint.setText(unitIsCen ? getEffectiveValue(boilerData.getValue()) : hotWaterSetPointCen.getFahString(false));
                break;
            case "dhw_current_temp":
                hotWaterTempCen = new Centigrade(getEffectiveValue(boilerData.getValue()));
                tvHotWaterTemp.setText(unitIsCen ? getEffectiveValue(boilerData.getValue()) : hotWaterTempCen.getFahString(false));
                break;
            case "dhw_flow_rate":
                // Flow rate goes through UnitUtil.change2Gal only in Fahrenheit mode, which
                // matches the lt/min or gall/min label set by the unit case.
                tvHotWaterFlowRate.setText(unitIsCen ? getEffectiveValue(boilerData.getValue()) : UnitUtil.change2Gal(getEffectiveValue(boilerData.getValue())));
                break;
            case "modulation_ratio":
                tvModelationRadio.setText(getEffectiveValue(boilerData.getValue()));
                break;
            case "unit":
                // "0" means Celsius; update all unit labels and the unit selector accordingly
                unitIsCen = "0".equalsIgnoreCase(boilerData.getValue());
                for (TextView textView: tvUnit) {
                    textView.setText(unitIsCen ? "℃" : "℉");
                }
                // unitIsCen is set before check, so the radio listener that fires on this change
                // finds the flag already matching and does not send the unit back to the boiler.
                rgUnit.check(unitIsCen ? R.id.rbCen : R.id.rbFah);
                tvTechUnit12.setText(unitIsCen ? "lt/min" : "gall/min");
                tvTechUnit1.setText(unitIsCen ? "bar" : "psi");
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetBoilerTechnicalfail(SimpleBean boilerData) {
        if (isFinishing()) {
            return;
        }
        HideLoadingDialog();
        switch (boilerData.getKey()) {
            case "pressure":
                tvSysPress.setText("--");
                break;
            case "return_temp":
                tvReturnTemp.setText("--");
                break;
            case "flame_status":
                tvFlameStatus.setText("--");
                break;
            case "flues_temp":
                tvFluesTemp.setText("--");
                break;
            case "flow_temp":
                tvFlowTemp.setText("--");
                break;
            case "temp_out":
                tvExtTemp.setText("--");
                break;
            case "heat_target_temp":
                tvHeatingSetPoint.setText("--");
                break;
            case "heat_hours":
                tvWorkedHoursInHeating.setText("--");
                break;
            case "dhw_hours":
                tvWorkedHoursInDomesticHotWater.setText("--");
                break;
            case "heat_exchanger_hours":
                tvHoursHeatExchangerCleaning.setText("--");
                break;
            case "dhw_target_temp":
                tvHotWaterSetPoint.setText("--");
                break;
            case "dhw_current_temp":
                tvHotWaterTemp.setText("--");
                break;
            case "dhw_flow_rate":
                tvHotWaterFlowRate.setText("--");
                break;
            case "modulation_ratio":
                tvModelationRadio.setText("--");
                break;
            default:
                break;
        }
    }

    /**
     * Pressure arrives in bar and is converted to psi only in Fahrenheit mode, so the pressure
     * unit follows the temperature unit flag.
     */
    private String parsePressure(String pressure){
        if ( ! unitIsCen) {
            return change2PSI(pressure);
        }
        return pressure;
    }

    // bar to psi, rounded to one decimal
    private String change2PSI(String pressure){
        // The input must parse as a decimal number, or NumberFormatException propagates. Example:
        // "1.5" * 14.5 = 21.75, which rounds half-up to "21.8".
        BigDecimal f = new BigDecimal(pressure.trim()).multiply(new BigDecimal("14.5"));
        // The rounded value is printed through a float, so "2" bar gives 29.0 and shows "29.0".
        return "" + f.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boiler_tech_new;
    }

    @Override
    protected int getActionBarTitle() {
        return 0;
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setToolbarImageVisibility(View.VISIBLE);

        // findViewById returns null for an id missing from the layout, and the unit loop would
        // then fail on that slot.
        tvUnit[0] = (TextView) findViewById(R.id.tvTempUnit0);
        tvUnit[1] = (TextView) findViewById(R.id.tvTempUnit1);
        tvUnit[2] = (TextView) findViewById(R.id.tvTempUnit2);
        tvUnit[3] = (TextView) findViewById(R.id.tvTempUnit3);
        tvUnit[4] = (TextView) findViewById(R.id.tvTempUnit4);
        tvUnit[5] = (TextView) findViewById(R.id.tvTempUnit5);
        tvUnit[6] = (TextView) findViewById(R.id.tvTempUnit6);

        uid = ParamsMapUtils.getUserId();
        deviceId = ParamsMapUtils.getCurrentBoxId();
    }

    @Override
    protected void onEvent() {
        // Tapping the alarm row opens the error list screen.
        llAlarmCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(BoilerTechnicalUI.this, ErrorListUI.class);
                startActivity(intent);
            }
        });

        llTsp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When debug is set, the TSP screen opens directly; otherwise EnterPwdDialog is
                // shown with ChooseTSPUI as its target class.
                if (debug) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ChooseTSPUI.class);
                    startActivity(intent);
                } else {
                    new EnterPwdDialog(BoilerTechnicalUI.this, ChooseTSPUI.class).show();
                }
            }
        });

        rgUnit.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The flag is flipped before the presenter call, and only when the choice differs
                // from it, so re-checking the current unit sends nothing. "0" asks for Celsius and
                // "1" for Fahrenheit.
                if (checkedId == R.id.rbCen) {
                    if ( ! unitIsCen) {
                        unitIsCen = true;
                        mPresenter.setBoilerUnit("0");
                    }
                } else {
                    if (unitIsCen) {
                        unitIsCen = false;
                        mPresenter.setBoilerUnit("1");
                    }
                }
            }
        });

        //  初始显示
        mPresenter.getBoilerTechnicalDatas();
    }

    /**
     * Handles clicks from the two unit radios and the refresh item, wired up by
     * BoilerTechnicalUI_ViewBinding, and closes the right drawer first if it is open. Unlike the
     * radio group listener, the radio branches here send the unit on every click without checking
     * or changing unitIsCen.
     */
    void onclick(View v) {
        if (mDrawerLayout.isDrawerOpen(mFragmentContainerView)) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        switch (v.getId()) {
            case R.id.rbCen:
                mPresenter.setBoilerUnit("0");
                break;
            case R.id.rbFah:
                mPresenter.setBoilerUnit("1");
                break;
            case R.id.muRefresh:
                // The dialog shown here is hidden by the first success or failure callback that
                // follows.
                ShowLoadingDialog("");
                resetDatas();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item opens or closes the right drawer; the home button closes this screen.
        switch (item.getItemId()) {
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
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.room_just_menu, menu);
        return true;
    }

    /**
     * Puts the loading text in the value views so stale readings are not shown, then requests the
     * readings again; each view is overwritten when its key returns.
     */
    private void resetDatas() {
        tvExtTemp.setText(R.string.public_loading);
        tvSysPress.setText(R.string.public_loading);
        tvHeatingSetPoint.setText(R.string.public_loading);
        tvHotWaterSetPoint.setText(R.string.public_loading);
        tvReturnTemp.setText(R.string.public_loading);
        tvFlameStatus.setText(R.string.public_loading);
        tvFlowTemp.setText(R.string.public_loading);
        tvFluesTemp.setText(R.string.public_loading);
        tvHotWaterFlowRate.setText(R.string.public_loading);
        tvHotWaterTemp.setText(R.string.public_loading);
        tvHoursHeatExchangerCleaning.setText(R.string.public_loading);
        tvWorkedHoursInHeating.setText(R.string.public_loading);
        tvWorkedHoursInDomesticHotWater.setText(R.string.public_loading);
        tvModelationRadio.setText(R.string.public_loading);
        tvHotWaterFlowRate.setText(R.string.public_loading);
        mPresenter.getBoilerTechnicalDatas();
    }

    /**
     * Maps blank or placeholder replies to "- -": null or empty strings, the text "null", "00.0",
     * "0.0", "DNCON" in any case, or anything containing "disable". Example: "0.0" gives "- -" and
     * "52.0" stays "52.0", so a real zero reading also shows as "- -".
     */
    private String getEffectiveValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "- -";
        }
        if (value.equals("") || value.equals("null") || value.equals("00.0") || value.equals("0.0") ||
                "DNCON".equalsIgnoreCase(value) || value.contains("disable")) {
            return "- -";
        }
        return value;
    }

    /**
     * Uses the same filter as getEffectiveValue, then parsePressure. Example: "1.5" shows "1.5" in
     * Celsius mode and "21.8" in Fahrenheit mode.
     */
    private String getPressure(String value) {
        if (TextUtils.isEmpty(value)) {
            return "- -";
        }
        if (value.equals("") || value.equals("null") || value.equals("00.0") || value.equals("0.0") ||
                "DNCON".equalsIgnoreCase(value) || value.contains("disable")) {
            return "- -";
        }
        return parsePressure(value);
    }
}
