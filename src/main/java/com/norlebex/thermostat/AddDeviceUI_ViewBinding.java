/*
 * Connects AddDeviceUI's fields to views in the layout and sends clicks on the four drawer items
 * to AddDeviceUI.onclick. The constructor looks up each view by ID with the required-view helpers,
 * which fail when an ID is absent from the layout. It keeps the four clickable views so that
 * unbind can remove their listeners. unbind nulls every field it set, and it may run only once per
 * binding.
 */
package com.norlebex.thermostat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddDeviceUI_ViewBinding<T extends AddDeviceUI> implements Unbinder {
  protected T target;

  private View muAppInfoView;

  private View muUserInfoView;

  private View muConnectView;

  private View muLogOutView;

  /**
   * source must be the root that contains every bound ID, including the drawer and right_drawer
   * containers.
   */
  public AddDeviceUI_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etDevId = Utils.findRequiredViewAsType(source, R.id.etDevId, "field 'etDevId'", EditText.class);
    target.regDevStatus = Utils.findRequiredViewAsType(source, R.id.regDevStatus, "field 'regDevStatus'", TextView.class);
    target.btRegDev = Utils.findRequiredViewAsType(source, R.id.btRegDev, "field 'btRegDev'", Button.class);
    target.cbDaylight = Utils.findRequiredViewAsType(source, R.id.cbDaylight, "field 'cbDaylight'", CheckBox.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mFragmentContainerView = Utils.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
    view = Utils.findRequiredView(source, R.id.muAppInfo, "method 'onclick'");
    muAppInfoView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled. Rapid double taps therefore open only one screen.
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
    view = Utils.findRequiredView(source, R.id.muConnect, "method 'onclick'");
    muConnectView = view;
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

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws instead of failing
    // partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etDevId = null;
    target.regDevStatus = null;
    target.btRegDev = null;
    target.cbDaylight = null;
    target.mDrawerLayout = null;
    target.mFragmentContainerView = null;

    // Removing the listeners releases the anonymous listeners' hold on target, not just this
    // binding's own references.
    muAppInfoView.setOnClickListener(null);
    muAppInfoView = null;
    muUserInfoView.setOnClickListener(null);
    muUserInfoView = null;
    muConnectView.setOnClickListener(null);
    muConnectView = null;
    muLogOutView.setOnClickListener(null);
    muLogOutView = null;

    this.target = null;
  }
}
