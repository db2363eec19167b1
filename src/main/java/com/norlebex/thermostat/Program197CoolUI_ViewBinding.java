/*
 * Sets Program197CoolUI's chart, spinner, settings image and progress bar from the source view by
 * id, and nulls them on unbind. The target is held only between the constructor and unbind.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlebex.widget.BarViewBeSmart197Cool;

/**
 * Binding for Program197CoolUI. It shares activity_program_197_cool with Program197CoolUI2, so
 * the bar and progress ids are the ones that class looks up.
 */
public class Program197CoolUI_ViewBinding<T extends Program197CoolUI> implements Unbinder {
  protected T target;

  public Program197CoolUI_ViewBinding(T target, View source) {
    this.target = target;

    // Field names differ from the ids: bv197 comes from bvProgramCool, and pb comes from
    // progressBar1.
    target.bv197 = Utils.findRequiredViewAsType(source, R.id.bvProgramCool, "field 'bv197'", BarViewBeSmart197Cool.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.ivSet, "field 'ivSet'", ImageView.class);
    // A missing id or a view of another type throws IllegalStateException naming the field; the
    // earlier assignments stay in place.
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'pb'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bv197 = null;
    target.spinner = null;
    target.ivSet = null;
    target.pb = null;

    this.target = null;
  }
}
