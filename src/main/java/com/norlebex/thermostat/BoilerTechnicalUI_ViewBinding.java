/*
 * Connects BoilerTechnicalUI to its layout with the Butterknife library. The constructor finds
 * each required view in source by id, casts it and stores it straight into the activity's
 * package-access fields. It also wires the two unit radio buttons and the refresh item to the
 * activity's onclick through debouncing click listeners, and keeps those three views so unbind can
 * remove their listeners. unbind clears every field it set and then drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.norlebex.thermostat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BoilerTechnicalUI_ViewBinding<T extends BoilerTechnicalUI> implements Unbinder {
  /**
   * The target is non-null from construction until unbind, and it also serves as the
   * already-unbound check.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from this same view.
   */
  private View rbCenView;

  private View rbFahView;

  private View muRefreshView;

  /**
   * Required lookups throw an exception naming the field when an id is missing or the view has the
   * wrong type, so the layout and the field types must agree.
   */
  public BoilerTechnicalUI_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvExtTemp = Utils.findRequiredViewAsType(source, R.id.tvTechValueExtTemp, "field 'tvExtTemp'", TextView.class);
    target.tvSysPress = Utils.findRequiredViewAsType(source, R.id.tvTechValueSysPress, "field 'tvSysPress'", TextView.class);
    target.tvHeatingSetPoint = Utils.findRequiredViewAsType(source, R.id.tvTechValueHeatingSetPoint, "field 'tvHeatingSetPoint'", TextView.class);
    target.tvHotWaterSetPoint = Utils.findRequiredViewAsType(source, R.id.tvTechValueHotWaterSetPoint, "field 'tvHotWaterSetPoint'", TextView.class);
    target.tvFlowTemp = Utils.findRequiredViewAsType(source, R.id.tvTechValueFlowTemp, "field 'tvFlowTemp'", TextView.class);
    target.tvReturnTemp = Utils.findRequiredViewAsType(source, R.id.tvTechValueReturnTemp, "field 'tvReturnTemp'", TextView.class);
    target.tvHotWaterTemp = Utils.findRequiredViewAsType(source, R.id.tvTechValueHotWaterTemp, "field 'tvHotWaterTemp'", TextView.class);
    target.tvFluesTemp = Utils.findRequiredViewAsType(source, R.id.tvTechValueFluesTemp, "field 'tvFluesTemp'", TextView.class);
    target.tvFlameStatus = Utils.findRequiredViewAsType(source, R.id.tvTechValueFlameStatus, "field 'tvFlameStatus'", TextView.class);
    target.tvAlarmCode = Utils.findRequiredViewAsType(source, R.id.tvTechValueAlarmCode, "field 'tvAlarmCode'", TextView.class);
    target.tvHoursHeatExchangerCleaning = Utils.findRequiredViewAsType(source, R.id.tvTechValueHoursHeatExchangerCleaning, "field 'tvHoursHeatExchangerCleaning'", TextView.class);
    target.tvWorkedHoursInHeating = Utils.findRequiredViewAsType(source, R.id.tvTechValueWorkedHoursInHeating, "field 'tvWorkedHoursInHeating'", TextView.class);
    target.tvWorkedHoursInDomesticHotWater = Utils.findRequiredViewAsType(source, R.id.tvTechValueWorkedHoursInDomesticHotWater, "field 'tvWorkedHoursInDomesticHotWater'", TextView.class);
    target.tvModelationRadio = Utils.findRequiredViewAsType(source, R.id.tvTechValueModelationRadio, "field 'tvModelationRadio'", TextView.class);
    target.tvHotWaterFlowRate = Utils.findRequiredViewAsType(source, R.id.tvTechValueHotWaterFlowRate, "field 'tvHotWaterFlowRate'", TextView.class);
    target.tvTsp = Utils.findRequiredViewAsType(source, R.id.tvTechValueTsp, "field 'tvTsp'", TextView.class);
    target.llAlarmCode = Utils.findRequiredViewAsType(source, R.id.llAlarmCode, "field 'llAlarmCode'", LinearLayout.class);
    target.llTsp = Utils.findRequiredViewAsType(source, R.id.llTsp, "field 'llTsp'", LinearLayout.class);
    target.llSystemPressure = Utils.findRequiredViewAsType(source, R.id.llSystemPressure, "field 'llSystemPressure'", LinearLayout.class);
    target.rgUnit = Utils.findRequiredViewAsType(source, R.id.rgUnit, "field 'rgUnit'", RadioGroup.class);
    // rbCen is both a field and a click source, so it is found once as a View and then cast; one
    // lookup serves both.
    View view = Utils.findRequiredView(source, R.id.rbCen, "field 'rbCen' and method 'onclick'");
    target.rbCen = Utils.castView(view, R.id.rbCen, "field 'rbCen'", RadioButton.class);
    rbCenView = view;
    // Butterknife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick, which then forwards to the activity's onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbFah, "field 'rbFah' and method 'onclick'");
    target.rbFah = Utils.castView(view, R.id.rbFah, "field 'rbFah'", RadioButton.class);
    rbFahView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mFragmentContainerView = Utils.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
    target.tvTechUnit1 = Utils.findRequiredViewAsType(source, R.id.tvTechUnit1, "field 'tvTechUnit1'", TextView.class);
    target.tvTechUnit12 = Utils.findRequiredViewAsType(source, R.id.tvTechUnit12, "field 'tvTechUnit12'", TextView.class);
    // muRefresh is bound only to the method, so no field is set; the view is kept solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.muRefresh, "method 'onclick'");
    muRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvExtTemp = null;
    target.tvSysPress = null;
    target.tvHeatingSetPoint = null;
    target.tvHotWaterSetPoint = null;
    target.tvFlowTemp = null;
    target.tvReturnTemp = null;
    target.tvHotWaterTemp = null;
    target.tvFluesTemp = null;
    target.tvFlameStatus = null;
    target.tvAlarmCode = null;
    target.tvHoursHeatExchangerCleaning = null;
    target.tvWorkedHoursInHeating = null;
    target.tvWorkedHoursInDomesticHotWater = null;
    target.tvModelationRadio = null;
    target.tvHotWaterFlowRate = null;
    target.tvTsp = null;
    target.llAlarmCode = null;
    target.llTsp = null;
    target.llSystemPressure = null;
    target.rgUnit = null;
    target.rbCen = null;
    target.rbFah = null;
    target.mDrawerLayout = null;
    target.mFragmentContainerView = null;
    target.tvTechUnit1 = null;
    target.tvTechUnit12 = null;

    // The listeners are removed so these views no longer call onclick on a target whose fields are
    // now null.
    rbCenView.setOnClickListener(null);
    rbCenView = null;
    rbFahView.setOnClickListener(null);
    rbFahView = null;
    muRefreshView.setOnClickListener(null);
    muRefreshView = null;

    this.target = null;
  }
}
