/*
 * Binds btRefresh to AddingRoomUI's field and throws if the layout lacks a Button with that id.
 * unbind nulls the field and then the target, and a second call throws.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binding for AddingRoomUI's refresh button.
 */
public class AddingRoomUI_ViewBinding<T extends AddingRoomUI> implements Unbinder {
  protected T target;

  public AddingRoomUI_ViewBinding(T target, View source) {
    this.target = target;

    target.btRefresh = Utils.findRequiredViewAsType(source, R.id.btRefresh, "field 'btRefresh'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btRefresh = null;

    this.target = null;
  }
}
