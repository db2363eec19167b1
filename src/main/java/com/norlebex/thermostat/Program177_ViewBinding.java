/*
 * Copies views out of an inflated layout into the fields of a Program177 target and fills its
 * seven day-name strings from resources, so the target can use them once the constructor returns.
 * Each view lookup goes through ButterKnife's findRequiredViewAsType, which throws an exception
 * naming the field when an id is absent or the view has another type. unbind() may run once: it
 * drops the view references and leaves the strings in place, and a second call throws.
 */
package com.norlebex.thermostat;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Program177_ViewBinding<T extends Program177> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). A null value here is what marks the bindings
   * as already released.
   */
  protected T target;

  /**
   * source must be a root that contains every listed id. Construction stops at the first missing
   * one, so fields assigned before it stay set and the rest stay untouched.
   */
  public Program177_ViewBinding(T target, View source) {
    this.target = target;

    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'pb'", ProgressBar.class);
    target.tvComfTemp = Utils.findRequiredViewAsType(source, R.id.tvComfTemp, "field 'tvComfTemp'", TextView.class);
    // The tvSaveTemp field is filled from the view whose id is tvEconTemp. A layout change must
    // keep that id, not one named after the field.
    target.tvSaveTemp = Utils.findRequiredViewAsType(source, R.id.tvEconTemp, "field 'tvSaveTemp'", TextView.class);
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.ivSet, "field 'ivSet'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // Builds a 24-element array in argument order, so vTimeC[i] is the view whose id ends in i;
    // for example, vTimeC[7] is vTimeC7. Reordering the arguments would remap the indexes.
    target.vTimeC = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.vTimeC0, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC1, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC2, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC3, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC4, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC5, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC6, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC7, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC8, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC9, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC10, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC11, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC12, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC13, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC14, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC15, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC16, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC17, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC18, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC19, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC20, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC21, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC22, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC23, "field 'vTimeC'", MyViewOldPro.class));
    // Same construction for the second row: vTimeE[0] through vTimeE[23], each index matching the
    // id suffix.
    target.vTimeE = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.vTimeE0, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE1, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE2, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE3, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE4, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE5, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE6, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE7, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE8, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE9, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE10, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE11, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE12, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE13, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE14, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE15, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE16, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE17, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE18, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE19, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE20, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE21, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE22, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE23, "field 'vTimeE'", MyViewOldPro.class));
    // The day names are resolved once through the source view's resources and are not refreshed
    // afterwards.
    Resources res = source.getResources();
    target.sun = res.getString(R.string.public_sunday);
    target.mon = res.getString(R.string.public_monday);
    target.tues = res.getString(R.string.public_tuesday);
    target.wed = res.getString(R.string.public_wednesday);
    target.thur = res.getString(R.string.public_thursday);
    target.fri = res.getString(R.string.public_friday);
    target.sat = res.getString(R.string.public_saturday);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind(), since the first call sets this.target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pb = null;
    target.tvComfTemp = null;
    target.tvSaveTemp = null;
    target.ivSet = null;
    target.spinner = null;
    // Only the two array references are dropped. The views inside each array are not cleared one
    // by one.
    target.vTimeC = null;
    target.vTimeE = null;

    // Dropping the reference lets the target be released even while this binding object is still
    // held. It also arms the guard above.
    this.target = null;
  }
}
