/*
 * Fills Program196LandUI2's progress bar, settings image, chart and spinner from the inflated
 * source, and nulls the same four fields on unbind. The target reference lives only until unbind.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlebex.widget.BarViewBeSmart196;

/**
 * Binding for Program196LandUI2's four @BindView fields.
 */
public class Program196LandUI2_ViewBinding<T extends Program196LandUI2> implements Unbinder {
  protected T target;

  /**
   * Lookups run top to bottom. A missing id or wrong view type throws IllegalStateException naming
   * that field, and the later fields stay unset.
   */
  public Program196LandUI2_ViewBinding(T target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.ivSet, "field 'ivSet'", ImageView.class);
    // bv196 must be a BarViewBeSmart196 for the type check to pass.
    target.bv196 = Utils.findRequiredViewAsType(source, R.id.bv196, "field 'bv196'", BarViewBeSmart196.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.ivSet = null;
    target.bv196 = null;
    target.spinner = null;

    this.target = null;
  }
}
