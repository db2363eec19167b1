/*
 * Looks up four views by id in source and stores them in the target's fields, then nulls those
 * fields on unbind. The target is kept in between and cleared last.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlebex.widget.BarViewBeSmartDHW;
import com.norlebex.widget.SlideSwitch;

/**
 * Binding for Program196DHWUI2's bar, progress, switch and day spinner.
 */
public class Program196DHWUI2_ViewBinding<T extends Program196DHWUI2> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws IllegalStateException naming its quoted field when the id is missing or the
   * view has another type. Fields after a failing lookup stay unset.
   */
  public Program196DHWUI2_ViewBinding(T target, View source) {
    this.target = target;

    // The view with id bvDHW must be a BarViewBeSmartDHW, not just any View.
    target.bvDHW = Utils.findRequiredViewAsType(source, R.id.bvDHW, "field 'bvDHW'", BarViewBeSmartDHW.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ssDHWProgram = Utils.findRequiredViewAsType(source, R.id.ssDHWProgram, "field 'ssDHWProgram'", SlideSwitch.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bvDHW = null;
    target.progressBar = null;
    target.ssDHWProgram = null;
    target.spinner = null;

    this.target = null;
  }
}
