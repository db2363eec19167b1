/*
 * Binds the annotated view fields of PrivicyDialog for ButterKnife, which finds this class by its
 * name when the dialog calls ButterKnife.bind. The constructor assigns each field straight from
 * the inflated view, which is why those fields cannot be private, and unbind clears them again.
 */
package com.norlebex.dialog;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlebex.thermostat.R;

public class PrivicyDialog_ViewBinding<T extends PrivicyDialog> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the view with that id is missing or has another type, so the layout must
   * hold all eleven views.
   */
  public PrivicyDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mvTC = Utils.findRequiredViewAsType(source, R.id.wvTC, "field 'mvTC'", WebView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.srcollView, "field 'scrollView'", ScrollView.class);
    target.rgPC1 = Utils.findRequiredViewAsType(source, R.id.rgPC1, "field 'rgPC1'", RadioGroup.class);
    target.rgPC2 = Utils.findRequiredViewAsType(source, R.id.rgPC2, "field 'rgPC2'", RadioGroup.class);
    target.rbPCNO1 = Utils.findRequiredViewAsType(source, R.id.rbPCNO1, "field 'rbPCNO1'", RadioButton.class);
    target.rbPCNO2 = Utils.findRequiredViewAsType(source, R.id.rbPCNO2, "field 'rbPCNO2'", RadioButton.class);
    target.rbPCYES1 = Utils.findRequiredViewAsType(source, R.id.rbPCYES1, "field 'rbPCYES1'", RadioButton.class);
    target.rbPCYES2 = Utils.findRequiredViewAsType(source, R.id.rbPCYES2, "field 'rbPCYES2'", RadioButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPart1 = Utils.findRequiredViewAsType(source, R.id.tvPart1, "field 'tvPart1'", TextView.class);
    target.tvPart2 = Utils.findRequiredViewAsType(source, R.id.tvPart2, "field 'tvPart2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mvTC = null;
    target.scrollView = null;
    target.rgPC1 = null;
    target.rgPC2 = null;
    target.rbPCNO1 = null;
    target.rbPCNO2 = null;
    target.rbPCYES1 = null;
    target.rbPCYES2 = null;
    target.tvTitle = null;
    target.tvPart1 = null;
    target.tvPart2 = null;

    // Dropping the target makes any later unbind fail at the check above.
    this.target = null;
  }
}
