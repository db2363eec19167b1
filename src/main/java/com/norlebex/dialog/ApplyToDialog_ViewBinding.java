/*
 * Wires ApplyToDialog to its inflated layout and undoes that wiring on request. The constructor
 * looks up each view by id in the source view and stores it in the matching package-private field
 * of the target. For the two icons and eight rows it also registers a click listener that forwards
 * to target.onclick. It keeps its own references to those clickable views, so unbind can detach
 * their listeners and clear every target field, after which this binding cannot be used again.
 */
package com.norlebex.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norlebex.thermostat.R;

public class ApplyToDialog_ViewBinding<T extends ApplyToDialog> implements Unbinder {
  /**
   * Cleared at the end of unbind; a null value marks the binding as already released.
   */
  protected T target;

  /**
   * The clickable views are held apart from the target's fields, so unbind can still reach them
   * after those fields are nulled.
   */
  private View ivCancelClickView;

  private View ivConfirmClickView;

  private View rlSunClickView;

  private View rlMonClickView;

  private View rlTuesClickView;

  private View rlWedClickView;

  private View rlThurClickView;

  private View rlFriClickView;

  private View rlSatClickView;

  private View rlAllClickView;

  public ApplyToDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivApplyCancel' and method 'onclick'");
    target.ivApplyCancel = Utils.castView(view, R.id.ivCancel, "field 'ivApplyCancel'", ImageView.class);
    ivCancelClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap reaches onclick once; the anonymous class captures the final target parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Confirm shares the same onclick, which tells the buttons apart by view id.
    view = Utils.findRequiredView(source, R.id.ivConfirm, "field 'ivApplyConfirm' and method 'onclick'");
    target.ivApplyConfirm = Utils.castView(view, R.id.ivConfirm, "field 'ivApplyConfirm'", ImageView.class);
    ivConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The checkboxes get no listener here and only their rows call onclick; findRequiredViewAsType
    // also checks that each view is a CheckBox.
    target.cbSunday = Utils.findRequiredViewAsType(source, R.id.cbSunday, "field 'cbSunday'", CheckBox.class);
    target.cbMonday = Utils.findRequiredViewAsType(source, R.id.cbMonday, "field 'cbMonday'", CheckBox.class);
    target.cbTuesday = Utils.findRequiredViewAsType(source, R.id.cbTuesday, "field 'cbTuesday'", CheckBox.class);
    target.cbWednesday = Utils.findRequiredViewAsType(source, R.id.cbWednesday, "field 'cbWednesday'", CheckBox.class);
    target.cbThursday = Utils.findRequiredViewAsType(source, R.id.cbThursday, "field 'cbThursday'", CheckBox.class);
    target.cbFriday = Utils.findRequiredViewAsType(source, R.id.cbFriday, "field 'cbFriday'", CheckBox.class);
    target.cbSaturday = Utils.findRequiredViewAsType(source, R.id.cbSaturday, "field 'cbSaturday'", CheckBox.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cbAll, "field 'cbAll'", CheckBox.class);
    // Each day row forwards to onclick, which toggles the checkbox for that day.
    view = Utils.findRequiredView(source, R.id.rlSun, "field 'rlSun' and method 'onclick'");
    target.rlSun = Utils.castView(view, R.id.rlSun, "field 'rlSun'", RelativeLayout.class);
    rlSunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMon, "field 'rlMon' and method 'onclick'");
    target.rlMon = Utils.castView(view, R.id.rlMon, "field 'rlMon'", RelativeLayout.class);
    rlMonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlTues, "field 'rlTues' and method 'onclick'");
    target.rlTues = Utils.castView(view, R.id.rlTues, "field 'rlTues'", RelativeLayout.class);
    rlTuesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlWed, "field 'rlWed' and method 'onclick'");
    target.rlWed = Utils.castView(view, R.id.rlWed, "field 'rlWed'", RelativeLayout.class);
    rlWedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlThur, "field 'rlThur' and method 'onclick'");
    target.rlThur = Utils.castView(view, R.id.rlThur, "field 'rlThur'", RelativeLayout.class);
    rlThurClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFri, "field 'rlFri' and method 'onclick'");
    target.rlFri = Utils.castView(view, R.id.rlFri, "field 'rlFri'", RelativeLayout.class);
    rlFriClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSat, "field 'rlSat' and method 'onclick'");
    target.rlSat = Utils.castView(view, R.id.rlSat, "field 'rlSat'", RelativeLayout.class);
    rlSatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The All row differs only in what onclick does with it: it copies All's new state to all
    // seven day boxes.
    view = Utils.findRequiredView(source, R.id.rlAll, "field 'rlAll' and method 'onclick'");
    target.rlAll = Utils.castView(view, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    rlAllClickView = view;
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
    // A second unbind fails here instead of dereferencing the already cleared click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the target no longer holds the layout's views, so its onclick must not run again;
    // removing the listeners below ensures clicks no longer reach it.
    target.ivApplyCancel = null;
    target.ivApplyConfirm = null;
    target.cbSunday = null;
    target.cbMonday = null;
    target.cbTuesday = null;
    target.cbWednesday = null;
    target.cbThursday = null;
    target.cbFriday = null;
    target.cbSaturday = null;
    target.cbAll = null;
    target.rlSun = null;
    target.rlMon = null;
    target.rlTues = null;
    target.rlWed = null;
    target.rlThur = null;
    target.rlFri = null;
    target.rlSat = null;
    target.rlAll = null;

    // Removing each listener breaks the link from the view back to the target through the
    // anonymous listener, and then the local reference is dropped.
    ivCancelClickView.setOnClickListener(null);
    ivCancelClickView = null;
    ivConfirmClickView.setOnClickListener(null);
    ivConfirmClickView = null;
    rlSunClickView.setOnClickListener(null);
    rlSunClickView = null;
    rlMonClickView.setOnClickListener(null);
    rlMonClickView = null;
    rlTuesClickView.setOnClickListener(null);
    rlTuesClickView = null;
    rlWedClickView.setOnClickListener(null);
    rlWedClickView = null;
    rlThurClickView.setOnClickListener(null);
    rlThurClickView = null;
    rlFriClickView.setOnClickListener(null);
    rlFriClickView = null;
    rlSatClickView.setOnClickListener(null);
    rlSatClickView = null;
    rlAllClickView.setOnClickListener(null);
    rlAllClickView = null;

    // Because target is cleared last, a second unbind throws.
    this.target = null;
  }
}
