package com.norlebex.thermostat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlebex.widget.WorkModeSwitch;

/**
 * Binds the views of a RoomUI2 layout into the target's fields and wires six drawer menu items to
 * target.onclick. The binding keeps the target until unbind, which may run only once.
 */
public class RoomUI2_ViewBinding<T extends RoomUI2> implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Listener views are held only so unbind can detach them. Unlike RoomUI196_ViewBinding, there is
   * no muRefresh.
   */
  private View muUnitView;

  private View muMoreSetView;

  private View muSettingView;

  private View muScheduleView;

  private View muCoolScheduleView;

  private View muLogOutView;

  /**
   * Every id below must exist in source, and typed lookups must find exactly that class. Otherwise
   * an IllegalStateException names the quoted field, and fields after the failing one stay unset.
   */
  public RoomUI2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTempNow = Utils.findRequiredViewAsType(source, R.id.tvTempNow, "field 'tvTempNow'", TextView.class);
    target.tvUnit2 = Utils.findRequiredViewAsType(source, R.id.tvUnit2, "field 'tvUnit2'", TextView.class);
    // Only presence is checked here; any View class satisfies this lookup.
    target.LayoutTempOut = Utils.findRequiredView(source, R.id.outTempLayout, "field 'LayoutTempOut'");
    target.ivTempOut = Utils.findRequiredViewAsType(source, R.id.ivTempOut, "field 'ivTempOut'", ImageView.class);
    target.tvTempOut = Utils.findRequiredViewAsType(source, R.id.tvTempOut, "field 'tvTempOut'", TextView.class);
    target.tvUnit1 = Utils.findRequiredViewAsType(source, R.id.tvUnit1, "field 'tvUnit1'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tvMode, "field 'tvMode'", TextView.class);
    target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tvNextTime, "field 'tvNextTime'", TextView.class);
    target.ivCE = Utils.findRequiredViewAsType(source, R.id.ivCE, "field 'ivCE'", ImageView.class);
    target.ivUpdateStatus = Utils.findRequiredViewAsType(source, R.id.ivUpdateStatus, "field 'ivUpdateStatus'", ImageView.class);
    target.llMode177 = Utils.findRequiredViewAsType(source, R.id.llModel177, "field 'llMode177'", LinearLayout.class);
    target.ivMode177 = Utils.findRequiredViewAsType(source, R.id.ivMode177, "field 'ivMode177'", ImageView.class);
    target.ivAdvancedBooster177 = Utils.findRequiredViewAsType(source, R.id.ivAdvancedBooster177, "field 'ivAdvancedBooster177'", ImageView.class);
    // The layout must make llModel196 a RelativeLayout despite the field's prefix, and it must
    // hold both the 177 and 196 groups at once.
    target.llMode196 = Utils.findRequiredViewAsType(source, R.id.llModel196, "field 'llMode196'", RelativeLayout.class);
    // The id is spelled differently from the field; the quoted string only labels the error, so
    // renaming one does not rename the other.
    target.llHolidayTimer = Utils.findRequiredViewAsType(source, R.id.llHoliddayTimer, "field 'llHolidayTimer'", LinearLayout.class);
    target.tvHolidayTimer = Utils.findRequiredViewAsType(source, R.id.tvHolidayTimer, "field 'tvHolidayTimer'", TextView.class);
    target.ivMode196 = Utils.findRequiredViewAsType(source, R.id.ivMode196, "field 'ivMode196'", ImageView.class);
    target.ivAdvancedBooster = Utils.findRequiredViewAsType(source, R.id.ivAdvancedBooster, "field 'ivAdvancedBooster'", ImageView.class);
    target.tvConnectErr = Utils.findRequiredViewAsType(source, R.id.tvConnectErr, "field 'tvConnectErr'", TextView.class);
    target.rlTempAdjust = Utils.findRequiredViewAsType(source, R.id.rlTargetTemp, "field 'rlTempAdjust'", RelativeLayout.class);
    // Here the up and down buttons must be ImageButton. RoomUI196_ViewBinding expects ImageView
    // for the same fields.
    target.btUp = Utils.findRequiredViewAsType(source, R.id.btUp, "field 'btUp'", ImageButton.class);
    target.btDown = Utils.findRequiredViewAsType(source, R.id.btDown, "field 'btDown'", ImageButton.class);
    target.ivCooling = Utils.findRequiredViewAsType(source, R.id.ivCooling, "field 'ivCooling'", ImageView.class);
    target.ivCEF = Utils.findRequiredViewAsType(source, R.id.ivCEF, "field 'ivCEF'", ImageView.class);
    target.ivKeyboardSetting = Utils.findRequiredViewAsType(source, R.id.ivKeyboardSetting, "field 'ivKeyboardSetting'", ImageView.class);
    target.tvTempSet = Utils.findRequiredViewAsType(source, R.id.tvTempSet, "field 'tvTempSet'", TextView.class);
    target.tvTempSetDot = Utils.findRequiredViewAsType(source, R.id.tvTempSetDot, "field 'tvTempSetDot'", TextView.class);
    target.tvTempSetFloat = Utils.findRequiredViewAsType(source, R.id.tvTempSetFloat, "field 'tvTempSetFloat'", TextView.class);
    target.tvTTC = Utils.findRequiredViewAsType(source, R.id.tvTTC, "field 'tvTTC'", TextView.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.rlError, "field 'rlError'", RelativeLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
    // This must be a RelativeLayout in this layout. RoomUI196_ViewBinding requires a LinearLayout
    // for its llAddition.
    target.llAddition = Utils.findRequiredViewAsType(source, R.id.llAddition, "field 'llAddition'", RelativeLayout.class);
    target.tvWifiSignal = Utils.findRequiredViewAsType(source, R.id.tvWifiSignal, "field 'tvWifiSignal'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.workModeSwitch = Utils.findRequiredViewAsType(source, R.id.workModeSwitch, "field 'workModeSwitch'", WorkModeSwitch.class);
    target.ivFanning = Utils.findRequiredViewAsType(source, R.id.ivFanning, "field 'ivFanning'", ImageView.class);
    target.pg = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'pg'", ProgressBar.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mFragmentContainerView = Utils.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
    // All menu items share onclick, which receives the clicked view and must branch on it. The
    // debouncing listener ignores a click that arrives before the previous one has been re-enabled
    // on the next frame, across all debounced views.
    view = Utils.findRequiredView(source, R.id.muUnit, "method 'onclick'");
    muUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This refers to the final constructor argument, so the listener pins the target until
        // unbind clears it.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muMoreSet, "method 'onclick'");
    muMoreSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muSetting, "method 'onclick'");
    muSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muSchedule, "method 'onclick'");
    muScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muCoolSchedule, "method 'onclick'");
    muCoolScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muLogOut, "method 'onclick'");
    muLogOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Clears every field the constructor set, then detaches the menu listeners.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated call fails loudly instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTempNow = null;
    target.tvUnit2 = null;
    target.LayoutTempOut = null;
    target.ivTempOut = null;
    target.tvTempOut = null;
    target.tvUnit1 = null;
    target.tvCity = null;
    target.tvCountry = null;
    target.tvMode = null;
    target.tvNextTime = null;
    target.ivCE = null;
    target.ivUpdateStatus = null;
    target.llMode177 = null;
    target.ivMode177 = null;
    target.ivAdvancedBooster177 = null;
    target.llMode196 = null;
    target.llHolidayTimer = null;
    target.tvHolidayTimer = null;
    target.ivMode196 = null;
    target.ivAdvancedBooster = null;
    target.tvConnectErr = null;
    target.rlTempAdjust = null;
    target.btUp = null;
    target.btDown = null;
    target.ivCooling = null;
    target.ivCEF = null;
    target.ivKeyboardSetting = null;
    target.tvTempSet = null;
    target.tvTempSetDot = null;
    target.tvTempSetFloat = null;
    target.tvTTC = null;
    target.rlError = null;
    target.tvError = null;
    target.ivBattery = null;
    target.llAddition = null;
    target.tvWifiSignal = null;
    target.tvTitle = null;
    target.workModeSwitch = null;
    target.ivFanning = null;
    target.pg = null;
    target.mDrawerLayout = null;
    target.mFragmentContainerView = null;

    // Removing the listener cuts the path from a still-living view to the target; otherwise clicks
    // would still reach onclick.
    muUnitView.setOnClickListener(null);
    muUnitView = null;
    muMoreSetView.setOnClickListener(null);
    muMoreSetView = null;
    muSettingView.setOnClickListener(null);
    muSettingView = null;
    muScheduleView.setOnClickListener(null);
    muScheduleView = null;
    muCoolScheduleView.setOnClickListener(null);
    muCoolScheduleView = null;
    muLogOutView.setOnClickListener(null);
    muLogOutView = null;

    // This is cleared last; any later unbind throws.
    this.target = null;
  }
}
