/*
 * Butter Knife binding. The constructor finds et_password in the source view and assigns it to the
 * dialog's field, and throws if the view is missing or not an EditText. unbind clears that field
 * and the target reference.
 */
package com.norlebex.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlebex.thermostat.R;

/**
 * Binding for EnterPwdDialog's @BindView password field.
 */
public class EnterPwdDialog_ViewBinding<T extends EnterPwdDialog> implements Unbinder {
  protected T target;

  public EnterPwdDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPassword = null;

    // Nulling target here is what makes the next unbind call throw.
    this.target = null;
  }
}
