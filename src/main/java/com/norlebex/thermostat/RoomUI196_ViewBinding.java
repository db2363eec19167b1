/*
 * Binds the views of a room screen layout to fields of a RoomUI196 target, sends clicks from seven
 * menu views to the target's onclick method, and undoes all of it in unbind. The constructor looks
 * up each view by resource id inside the source view with Butter Knife's Utils helpers, which
 * throw if an id is missing or the view has the wrong type, so the layout must contain every id
 * listed here. The seven clickable views are kept in private fields only so unbind can detach
 * their listeners later. The target field is shared by both methods and marks whether the binding
 * is still live, so unbind may be called only once after construction.
 */
package com.norlebex.thermostat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlebex.widget.AdvanceSwitch;

/**
 * The type parameter lets the same binding fill a RoomUI196 or any subclass of it, since every
 * field it assigns is declared on the target type.
 */
public class RoomUI196_ViewBinding<T extends RoomUI196> implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null, and the null check in unbind
   * depends on that.
   */
  protected T target;

  /**
   * Holds the view only so unbind can remove the listener set on it; the other six mu*View fields
   * exist for the same reason.
   */
  private View muUnitView;

  private View muMoreSetView;

  private View muSettingView;

  private View muScheduleView;

  private View muCoolScheduleView;

  private View muLogOutView;

  private View muRefreshView;

  /**
   * The source must be the root that contains every listed id; the quoted third argument of each
   * lookup is the description used in the exception message when that lookup fails, naming the
   * field or method that needed the view.
   */
  public RoomUI196_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Several field names differ from their ids, for example tvTempNow comes from tvTempCurrent,
    // btUp from ivUp and ivMode from ivMode196, so match layout edits by id rather than by field
    // name.
    target.tvTempNow = Utils.findRequiredViewAsType(source, R.id.tvTempCurrent, "field 'tvTempNow'", TextView.class);
    target.tvTempOut = Utils.findRequiredViewAsType(source, R.id.tvTempOutdoor, "field 'tvTempOut'", TextView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tvMode, "field 'tvMode'", TextView.class);
    target.ivUpdateStatus = Utils.findRequiredViewAsType(source, R.id.ivCmdStatus, "field 'ivUpdateStatus'", ImageView.class);
    target.llHolidayTimer = Utils.findRequiredViewAsType(source, R.id.llHolidayTimer, "field 'llHolidayTimer'", LinearLayout.class);
    target.tvHolidayTimer = Utils.findRequiredViewAsType(source, R.id.tvHolidayTimer, "field 'tvHolidayTimer'", TextView.class);
    target.ivAdvancedBooster = Utils.findRequiredViewAsType(source, R.id.ivAdvancedBooster, "field 'ivAdvancedBooster'", ImageView.class);
    target.btUp = Utils.findRequiredViewAsType(source, R.id.ivUp, "field 'btUp'", ImageView.class);
    target.btDown = Utils.findRequiredViewAsType(source, R.id.ivDown, "field 'btDown'", ImageView.class);
    target.ivCooling = Utils.findRequiredViewAsType(source, R.id.ivCooling, "field 'ivCooling'", ImageView.class);
    target.ivKeyboardSetting = Utils.findRequiredViewAsType(source, R.id.ivKeyboardSetting, "field 'ivKeyboardSetting'", ImageView.class);
    target.ivBattery = Utils.findRequiredViewAsType(source, R.id.ivBattery, "field 'ivBattery'", ImageView.class);
    target.llAddition = Utils.findRequiredViewAsType(source, R.id.llAddition, "field 'llAddition'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    // This lookup has no type argument, so any kind of view with the right_drawer id is accepted.
    target.mFragmentContainerView = Utils.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
    target.advanceSwitch = Utils.findRequiredViewAsType(source, R.id.as, "field 'advanceSwitch'", AdvanceSwitch.class);
    target.tvTempTarget = Utils.findRequiredViewAsType(source, R.id.tvTempTarget, "field 'tvTempTarget'", TextView.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.ivMode196, "field 'ivMode'", ImageView.class);
    target.ivTempMode = Utils.findRequiredViewAsType(source, R.id.ivTempMode, "field 'ivTempMode'", ImageView.class);
    target.tvRunningStatus = Utils.findRequiredViewAsType(source, R.id.tvRunningStatus, "field 'tvRunningStatus'", TextView.class);
    target.rlBoilerError = Utils.findRequiredViewAsType(source, R.id.rlError, "field 'rlBoilerError'", RelativeLayout.class);
    target.tvBoilerErrorCode = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvBoilerErrorCode'", TextView.class);
    target.ivError = Utils.findRequiredViewAsType(source, R.id.ivError, "field 'ivError'", ImageView.class);
    target.tvUnitCurrent = Utils.findRequiredViewAsType(source, R.id.tvUnitCurrent, "field 'tvUnitCurrent'", TextView.class);
    target.tvUnitTarget = Utils.findRequiredViewAsType(source, R.id.tvUnitTarget, "field 'tvUnitTarget'", TextView.class);
    target.tempAdjust = Utils.findRequiredViewAsType(source, R.id.rlTempAdjust, "field 'tempAdjust'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbUploading, "field 'progressBar'", ProgressBar.class);
    target.rlWeather = Utils.findRequiredViewAsType(source, R.id.rl_weather, "field 'rlWeather'", RelativeLayout.class);
    target.ivTempOutdoor = Utils.findRequiredViewAsType(source, R.id.ivTempOutdoor, "field 'ivTempOutdoor'", ImageView.class);
    target.tvUnitOutdoor = Utils.findRequiredViewAsType(source, R.id.tvUnitOutdoor, "field 'tvUnitOutdoor'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    // Each clickable view gets its own DebouncingOnClickListener that forwards the clicked view to
    // target.onclick; only the view is passed, so onclick has to tell the seven sources apart
    // itself, for example by the view's id.
    view = Utils.findRequiredView(source, R.id.muUnit, "method 'onclick'");
    muUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final constructor parameter, not this.target, so clearing
        // this.target in unbind does not stop clicks from reaching the target; only removing the
        // listener does.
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
    // A second call after a completed unbind fails here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTempNow = null;
    target.tvTempOut = null;
    target.tvMode = null;
    target.ivUpdateStatus = null;
    target.llHolidayTimer = null;
    target.tvHolidayTimer = null;
    target.ivAdvancedBooster = null;
    target.btUp = null;
    target.btDown = null;
    target.ivCooling = null;
    target.ivKeyboardSetting = null;
    target.ivBattery = null;
    target.llAddition = null;
    target.tvTitle = null;
    target.mDrawerLayout = null;
    target.mFragmentContainerView = null;
    target.advanceSwitch = null;
    target.tvTempTarget = null;
    target.ivMode = null;
    target.ivTempMode = null;
    target.tvRunningStatus = null;
    target.rlBoilerError = null;
    target.tvBoilerErrorCode = null;
    target.ivError = null;
    target.tvUnitCurrent = null;
    target.tvUnitTarget = null;
    target.tempAdjust = null;
    target.progressBar = null;
    target.rlWeather = null;
    target.ivTempOutdoor = null;
    target.tvUnitOutdoor = null;
    target.tvCity = null;
    target.tvCountry = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the target and would keep calling onclick if left attached.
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
    muRefreshView.setOnClickListener(null);
    muRefreshView = null;

    // Cleared last so the binding counts as released only after every field and listener has been
    // reset; any later unbind then throws.
    this.target = null;
  }
}
