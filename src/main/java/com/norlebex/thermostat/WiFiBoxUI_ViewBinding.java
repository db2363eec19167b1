/*
 * Connects a WiFiBoxUI to its layout. The constructor finds the required swRelay view, stores it
 * in the target and sends its clicks to target.onclick. unbind undoes each of these steps, so the
 * screen and its view can be released.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Assigns WiFiBoxUI's relay switch and routes its clicks to onclick.
 */
public class WiFiBoxUI_ViewBinding<T extends WiFiBoxUI> implements Unbinder {
  protected T target;

  private View swRelayView;

  public WiFiBoxUI_ViewBinding(final T target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.swRelay, "field 'swRelay' and method 'onclick'");
    target.swRelay = Utils.castView(view, R.id.swRelay, "field 'swRelay'", Switch.class);
    // Kept so unbind can remove the click listener.
    swRelayView = view;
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
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swRelay = null;

    swRelayView.setOnClickListener(null);
    swRelayView = null;

    this.target = null;
  }
}
