/*
 * Butter Knife binding. The constructor finds rgUnit in the source view and assigns it to the
 * dialog's field, and throws if the view is missing or not a RadioGroup. unbind clears that field
 * and the target reference.
 */
package com.norlebex.dialog;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlebex.thermostat.R;

/**
 * Binding for SetTempUnitDialog's @BindView unit group.
 */
public class SetTempUnitDialog_ViewBinding<T extends SetTempUnitDialog> implements Unbinder {
  protected T target;

  public SetTempUnitDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.rgUnit = Utils.findRequiredViewAsType(source, R.id.rgUnit, "field 'rgUnit'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rgUnit = null;

    // Nulling target here is what makes the next unbind call throw.
    this.target = null;
  }
}
