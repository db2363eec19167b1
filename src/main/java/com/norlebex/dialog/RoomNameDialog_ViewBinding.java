/*
 * Binds RoomNameDialog's mark and name views for ButterKnife when the dialog calls
 * ButterKnife.bind. Each lookup throws if the view is missing or has another type, and unbind
 * nulls both fields and throws if it is called twice.
 */
package com.norlebex.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlebex.thermostat.R;

public class RoomNameDialog_ViewBinding<T extends RoomNameDialog> implements Unbinder {
  protected T target;

  public RoomNameDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.tvEngineMark = Utils.findRequiredViewAsType(source, R.id.tvEngineMark, "field 'tvEngineMark'", TextView.class);
    target.etRoomName = Utils.findRequiredViewAsType(source, R.id.etRoomName, "field 'etRoomName'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEngineMark = null;
    target.etRoomName = null;

    this.target = null;
  }
}
