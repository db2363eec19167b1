/*
 * Binds tvVersionCode to AppInfoUI's field and throws if the layout lacks a TextView with that id.
 * unbind nulls the field and then the target, and a second call throws.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binding for AppInfoUI's version label.
 */
public class AppInfoUI_ViewBinding<T extends AppInfoUI> implements Unbinder {
  protected T target;

  public AppInfoUI_ViewBinding(T target, View source) {
    this.target = target;

    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'tvVersionCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersionCode = null;

    this.target = null;
  }
}
