/*
 * Connects TempDialog's view fields to the views of an inflated layout and later clears them. The
 * constructor looks up each id in the source view and assigns the result straight into the
 * target's package-private fields. unbind() sets them all back to null and drops the target, so a
 * second call throws. The type parameter lets subclasses of TempDialog reuse this binder.
 */
package com.norlebex.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlebex.thermostat.R;

public class TempDialog_ViewBinding<T extends TempDialog> implements Unbinder {
  protected T target;

  public TempDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not the given
    // class, and the quoted text names the field in that error message.
    target.etComfTemp = Utils.findRequiredViewAsType(source, R.id.etComfTemp, "field 'etComfTemp'", EditText.class);
    target.etEconTemp = Utils.findRequiredViewAsType(source, R.id.etEconTemp, "field 'etEconTemp'", EditText.class);
    target.etFrostTemp = Utils.findRequiredViewAsType(source, R.id.etFrostTemp, "field 'etFrostTemp'", EditText.class);
    target.tvComfUnit = Utils.findRequiredViewAsType(source, R.id.tvComfUnit, "field 'tvComfUnit'", TextView.class);
    target.tvEconUnit = Utils.findRequiredViewAsType(source, R.id.tvEconUnit, "field 'tvEconUnit'", TextView.class);
    target.tvFrostUnit = Utils.findRequiredViewAsType(source, R.id.tvFrostUnit, "field 'tvFrostUnit'", TextView.class);
    target.rlFrost = Utils.findRequiredViewAsType(source, R.id.rlFrost, "field 'rlFrost'", RelativeLayout.class);
    target.edCoolT2 = Utils.findRequiredViewAsType(source, R.id.edCoolT2, "field 'edCoolT2'", EditText.class);
    target.tvCoolT2Unit = Utils.findRequiredViewAsType(source, R.id.tvCoolT2Unit, "field 'tvCoolT2Unit'", TextView.class);
    target.edCoolT3 = Utils.findRequiredViewAsType(source, R.id.edCoolT3, "field 'edCoolT3'", EditText.class);
    target.tvCoolT3Unit = Utils.findRequiredViewAsType(source, R.id.tvCoolT3Unit, "field 'tvCoolT3Unit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etComfTemp = null;
    target.etEconTemp = null;
    target.etFrostTemp = null;
    target.tvComfUnit = null;
    target.tvEconUnit = null;
    target.tvFrostUnit = null;
    target.rlFrost = null;
    target.edCoolT2 = null;
    target.tvCoolT2Unit = null;
    target.edCoolT3 = null;
    target.tvCoolT3Unit = null;

    this.target = null;
  }
}
