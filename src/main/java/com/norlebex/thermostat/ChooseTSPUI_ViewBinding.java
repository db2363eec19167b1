/*
 * Finds the spinner, value label and entry field by id and throws if any is missing or of another
 * type. It then attaches a debouncing listener to btSetTsp that passes the clicked view to
 * onclick. unbind nulls the three fields, detaches that listener and clears target; a second call
 * throws.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Assigns ChooseTSPUI's view fields and routes btSetTsp's clicks to onclick.
 */
public class ChooseTSPUI_ViewBinding<T extends ChooseTSPUI> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; btSetTsp has no field on the activity.
   */
  private View btSetTspView;

  public ChooseTSPUI_ViewBinding(final T target, View source) {
    this.target = target;

    target.spTsp = Utils.findRequiredViewAsType(source, R.id.spTsp, "field 'spTsp'", Spinner.class);
    target.tvTspValue = Utils.findRequiredViewAsType(source, R.id.tvTspValue, "field 'tvTspValue'", TextView.class);
    target.etTspValue = Utils.findRequiredViewAsType(source, R.id.etTspValue, "field 'etTspValue'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btSetTsp, "method 'onclick'");
    btSetTspView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spTsp = null;
    target.tvTspValue = null;
    target.etTspValue = null;

    btSetTspView.setOnClickListener(null);
    btSetTspView = null;

    this.target = null;
  }
}
