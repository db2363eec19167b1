/*
 * Runs once from the constructor. Each required view is looked up in the source hierarchy and then
 * cast into a ChooseLogoUI field, given a debouncing listener, or both, and any missing id or
 * wrong type throws at once. Every click, whatever the view, calls the single target.onclick,
 * which must tell the views apart by the one it receives. unbind undoes this in two passes: it
 * nulls the activity's fields, then detaches each stored view's listener and drops the view.
 */
package com.norlebex.thermostat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binding for ChooseLogoUI: its @BindView fields, the drawer fields it uses without annotation,
 * and the eleven @OnClick views, all routed to onclick. The click views are kept so unbind can
 * detach their listeners.
 */
public class ChooseLogoUI_ViewBinding<T extends ChooseLogoUI> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as spent.
   */
  protected T target;

  /**
   * Private copies of the clickable views, kept even for menu items with no field on the target,
   * so that unbind can detach their listeners.
   */
  private View llBoilerView;

  private View llWiFiBoxView;

  private View rlRoomView;

  private View muSyncTimeView;

  private View muLogOutView;

  private View muAppInfoView;

  private View muUserInfoView;

  private View muWifiSetView;

  private View muManualView;

  private View muExTempManagementView;

  private View muConnectView;

  public ChooseLogoUI_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found once as a plain View, then cast for the field and
    // stored for unbind.
    View view;
    target.llLowPower = Utils.findRequiredViewAsType(source, R.id.llLowPower, "field 'llLowPower'", LinearLayout.class);
    // The description string is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.llBoiler, "field 'llBoiler' and method 'onclick'");
    target.llBoiler = Utils.castView(view, R.id.llBoiler, "field 'llBoiler'", LinearLayout.class);
    llBoilerView = view;
    // Butter Knife's debouncer ignores further clicks, on this or any other debounced view, until
    // a reset posted to the main thread runs. A fast double tap therefore calls onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onclick receives the clicked view, so it can tell the eleven views apart by id.
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWiFiBox, "field 'llWiFiBox' and method 'onclick'");
    target.llWiFiBox = Utils.castView(view, R.id.llWiFiBox, "field 'llWiFiBox'", LinearLayout.class);
    llWiFiBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Display-only views: bound without listeners.
    target.tvBoilerChoice = Utils.findRequiredViewAsType(source, R.id.tvBoilerChoice, "field 'tvBoilerChoice'", TextView.class);
    target.tvWiFiBox = Utils.findRequiredViewAsType(source, R.id.tvWiFiBox, "field 'tvWiFiBox'", TextView.class);
    target.tvRoomChoice = Utils.findRequiredViewAsType(source, R.id.tvRoomChoice, "field 'tvRoomChoice'", TextView.class);
    target.ivRoomChoice = Utils.findRequiredViewAsType(source, R.id.ivRoomChoice, "field 'ivRoomChoice'", ImageView.class);
    target.ivBoilerChoice = Utils.findRequiredViewAsType(source, R.id.ivBoilerChoice, "field 'ivBoilerChoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlRoom, "field 'rlRoom' and method 'onclick'");
    target.rlRoom = Utils.castView(view, R.id.rlRoom, "field 'rlRoom'", RelativeLayout.class);
    rlRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Not annotated in ChooseLogoUI; bound to the same ids as the other drawer screens.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    // Typed as a plain View, so no cast or type check is done for right_drawer.
    target.mFragmentContainerView = Utils.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
    // From here on, menu items get a listener but no target field; only the local copy keeps each
    // one reachable for unbind.
    view = Utils.findRequiredView(source, R.id.muSyncTime, "method 'onclick'");
    muSyncTimeView = view;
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
    view = Utils.findRequiredView(source, R.id.muAppInfo, "method 'onclick'");
    muAppInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muUserInfo, "method 'onclick'");
    muUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muWifiSet, "method 'onclick'");
    muWifiSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muManual, "method 'onclick'");
    muManualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muExTempManagement, "method 'onclick'");
    muExTempManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muConnect, "method 'onclick'");
    muConnectView = view;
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
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared first, in the same order they were assigned.
    target.llLowPower = null;
    target.llBoiler = null;
    target.llWiFiBox = null;
    target.tvBoilerChoice = null;
    target.tvWiFiBox = null;
    target.tvRoomChoice = null;
    target.ivRoomChoice = null;
    target.ivBoilerChoice = null;
    target.rlRoom = null;
    target.mDrawerLayout = null;
    target.mFragmentContainerView = null;

    // Clearing each listener drops the anonymous class's reference to target, which would
    // otherwise keep the activity reachable from its views.
    llBoilerView.setOnClickListener(null);
    llBoilerView = null;
    llWiFiBoxView.setOnClickListener(null);
    llWiFiBoxView = null;
    rlRoomView.setOnClickListener(null);
    rlRoomView = null;
    muSyncTimeView.setOnClickListener(null);
    muSyncTimeView = null;
    muLogOutView.setOnClickListener(null);
    muLogOutView = null;
    muAppInfoView.setOnClickListener(null);
    muAppInfoView = null;
    muUserInfoView.setOnClickListener(null);
    muUserInfoView = null;
    muWifiSetView.setOnClickListener(null);
    muWifiSetView = null;
    muManualView.setOnClickListener(null);
    muManualView = null;
    muExTempManagementView.setOnClickListener(null);
    muExTempManagementView = null;
    muConnectView.setOnClickListener(null);
    muConnectView = null;

    // Cleared last, after every view reference is gone.
    this.target = null;
  }
}
