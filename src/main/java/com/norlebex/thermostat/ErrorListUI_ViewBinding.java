/*
 * Wires ErrorListUI's list field to the ListView with id list inside the given source view, and
 * nulls that field again on unbind. The binding keeps the target between the two calls.
 */
package com.norlebex.thermostat;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binding for ErrorListUI's alarm list.
 */
public class ErrorListUI_ViewBinding<T extends ErrorListUI> implements Unbinder {
  protected T target;

  public ErrorListUI_ViewBinding(T target, View source) {
    this.target = target;

    // Throws IllegalStateException naming 'list' when the id is absent or the view found is not a
    // ListView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.list = null;

    this.target = null;
  }
}
