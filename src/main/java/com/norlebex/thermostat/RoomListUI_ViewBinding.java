/*
 * Binds RoomListUI's layout views to its package-private fields and sends clicks on the log-out
 * and refresh views to its onclick method through debouncing listeners. The constructor fails if
 * any of these ids is missing from source. Unbind clears the fields and both click listeners, and
 * a second call throws IllegalStateException.
 */
package com.norlebex.thermostat;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.norlebex.widget.SlideSwitch;

public class RoomListUI_ViewBinding<T extends RoomListUI> implements Unbinder {
  /**
   * Becomes null on unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Holds the log-out view so unbind can detach its listener.
   */
  private View view2131296717;

  /**
   * Holds the refresh view so unbind can detach its listener.
   */
  private View view2131296721;

  public RoomListUI_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.room_listview, "field 'list'", SwipeMenuListView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.llTop, "field 'llTop'", RelativeLayout.class);
    target.ssAwayHome = Utils.findRequiredViewAsType(source, R.id.ssAwayHome, "field 'ssAwayHome'", SlideSwitch.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.roomListLayout, "field 'layout'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mFragmentContainerView = Utils.findRequiredView(source, R.id.right_drawer, "field 'mFragmentContainerView'");
    view = Utils.findRequiredView(source, R.id.muLogOut, "method 'onclick'");
    view2131296717 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.muRefresh, "method 'onclick'");
    view2131296721 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;
    target.llTop = null;
    target.ssAwayHome = null;
    target.layout = null;
    target.mDrawerLayout = null;
    target.mFragmentContainerView = null;

    // Listeners are removed before the references are dropped, so later clicks no longer reach the
    // cleared target.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296721.setOnClickListener(null);
    view2131296721 = null;

    this.target = null;
  }
}
