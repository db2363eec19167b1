/*
 * Wires TestActivity to its layout: it stores the view with id ivPump in target.ivPump and makes
 * clicks on the start and stop views call target.onclick. unbind clears the field and both
 * listeners, and a second call throws because target is then null.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TestActivity_ViewBinding<T extends TestActivity> implements Unbinder {
  protected T target;

  private View startView;

  private View stopView;

  public TestActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the layout lacks this id or the view is not an
    // ImageView.
    target.ivPump = Utils.findRequiredViewAsType(source, R.id.ivPump, "field 'ivPump'", ImageView.class);
    startView = Utils.findRequiredView(source, R.id.start, "method 'onclick'");
    startView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    stopView = Utils.findRequiredView(source, R.id.stop, "method 'onclick'");
    stopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPump = null;

    startView.setOnClickListener(null);
    startView = null;
    stopView.setOnClickListener(null);
    stopView = null;

    this.target = null;
  }
}
