/*
 * Binds the Setting activity's view fields from a layout root with ButterKnife. The constructor
 * looks up each required view by id, assigns it to the matching field and attaches a debounced
 * click listener to muRefresh that calls Setting.onclick. unbind clears those fields and the
 * listener, and a second call throws.
 */
package com.norlebex.thermostat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Setting_ViewBinding<T extends Setting> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View muRefreshView;

  public Setting_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // change must keep every one of these ids.
    target.rgUnit = Utils.findRequiredViewAsType(source, R.id.rgUnit, "field 'rgUnit'", RadioGroup.class);
    target.rgSeason = Utils.findRequiredViewAsType(source, R.id.rgSeason, "field 'rgSeason'", RadioGroup.class);
    target.rbCen = Utils.findRequiredViewAsType(source, R.id.rbCen, "field 'rbCen'", RadioButton.class);
    target.rbFah = Utils.findRequiredViewAsType(source, R.id.rbFah, "field 'rbFah'", RadioButton.class);
    target.rbSummer = Utils.findRequiredViewAsType(source, R.id.rbSummer, "field 'rbSummer'", RadioButton.class);
    target.rbWinter = Utils.findRequiredViewAsType(source, R.id.rbWinter, "field 'rbWinter'", RadioButton.class);
    target.btSettingConfirm = Utils.findRequiredViewAsType(source, R.id.btSettingConfirm, "field 'btSettingConfirm'", Button.class);
    target.spCurver = Utils.findRequiredViewAsType(source, R.id.spCurver, "field 'spCurver'", Spinner.class);
    target.tvHeatingSetPoint = Utils.findRequiredViewAsType(source, R.id.tvHeatingSetPoint, "field 'tvHeatingSetPoint'", TextView.class);
    target.llTempUnit = Utils.findRequiredViewAsType(source, R.id.llTempUnit, "field 'llTempUnit'", LinearLayout.class);
    target.llWorkMode = Utils.findRequiredViewAsType(source, R.id.llWorkMode, "field 'llWorkMode'", LinearLayout.class);
    // These fields are typed as View, so only presence is checked.
    target.vTempUnit = Utils.findRequiredView(source, R.id.vTempUnit, "field 'vTempUnit'");
    target.vWorkMode = Utils.findRequiredView(source, R.id.vWorkMode, "field 'vWorkMode'");
    // Ids and field names differ here (maxHeatSeekbar becomes MaxSeekbar);
    // Setting.onProgressChanged switches on these same ids.
    target.MaxSeekbar = Utils.findRequiredViewAsType(source, R.id.maxHeatSeekbar, "field 'MaxSeekbar'", SeekBar.class);
    target.minSeekbar = Utils.findRequiredViewAsType(source, R.id.minHeatSeekbar, "field 'minSeekbar'", SeekBar.class);
    target.sensorSeekbar = Utils.findRequiredViewAsType(source, R.id.SensorSeekbar, "field 'sensorSeekbar'", SeekBar.class);
    target.MaxSeekbarLayout = Utils.findRequiredViewAsType(source, R.id.maxSeekBarLayout, "field 'MaxSeekbarLayout'", LinearLayout.class);
    target.MinSeekbarLayout = Utils.findRequiredViewAsType(source, R.id.minSeekBarLayout, "field 'MinSeekbarLayout'", LinearLayout.class);
    target.SensorSeekbarLayout = Utils.findRequiredViewAsType(source, R.id.sensorSeekBarLayout, "field 'SensorSeekbarLayout'", LinearLayout.class);
    target.tvMaxHeatValue = Utils.findRequiredViewAsType(source, R.id.maxHeatValue, "field 'tvMaxHeatValue'", TextView.class);
    target.tvMinHeatValue = Utils.findRequiredViewAsType(source, R.id.minHeatValue, "field 'tvMinHeatValue'", TextView.class);
    target.tvSensorValue = Utils.findRequiredViewAsType(source, R.id.sensorValue, "field 'tvSensorValue'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mFragmentContainerView = Utils.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
    // The string names the method for the error raised when the view is missing.
    View view = Utils.findRequiredView(source, R.id.muRefresh, "method 'onclick'");
    muRefreshView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled.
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
    // target is cleared at the end, so this guard makes a repeated unbind fail instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rgUnit = null;
    target.rgSeason = null;
    target.rbCen = null;
    target.rbFah = null;
    target.rbSummer = null;
    target.rbWinter = null;
    target.btSettingConfirm = null;
    target.spCurver = null;
    target.tvHeatingSetPoint = null;
    target.llTempUnit = null;
    target.llWorkMode = null;
    target.vTempUnit = null;
    target.vWorkMode = null;
    target.MaxSeekbar = null;
    target.minSeekbar = null;
    target.sensorSeekbar = null;
    target.MaxSeekbarLayout = null;
    target.MinSeekbarLayout = null;
    target.SensorSeekbarLayout = null;
    target.tvMaxHeatValue = null;
    target.tvMinHeatValue = null;
    target.tvSensorValue = null;
    target.mDrawerLayout = null;
    target.mFragmentContainerView = null;

    // Removing the listener drops its reference to target, so the released activity is not kept
    // alive through the view.
    muRefreshView.setOnClickListener(null);
    muRefreshView = null;

    this.target = null;
  }
}
