/*
 * Connects an inflated view hierarchy to a Program196LandUI through the ButterKnife Unbinder
 * contract. The constructor finds six single views and three arrays of 48 MyViewOldPro views by id
 * under the source view, writes them straight into the target's fields, then copies seven string
 * resources into it. unbind reverses only the view part, nulling those nine fields and its own
 * target reference, so it succeeds once per instance. The layout holding every id must already be
 * inflated under source before construction.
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

/**
 * The type parameter lets one binding serve Program196LandUI or any subclass while still writing
 * the fields declared on Program196LandUI; those fields must be visible from this package for the
 * direct assignments below to compile.
 */
public class Program196LandUI_ViewBinding<T extends Program196LandUI> implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as spent, which unbind
   * checks before doing anything else.
   */
  protected T target;

  /**
   * All work happens eagerly here, in source order. Each lookup throws if its id is absent under
   * source or its view has another class, and since assignments are made one by one, a failure
   * part way leaves the earlier target fields set and the later ones untouched. Example: if
   * vTimeE10 is missing, pb through spinner and the whole vTimeC array are set, vTimeE keeps its
   * old value, and none of the strings are loaded.
   */
  public Program196LandUI_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description only feeds the error message when the lookup fails; the id
    // progressBar1 and the field name pb differ, so searching the layout for one name will not
    // turn up the other.
    target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'pb'", ProgressBar.class);
    target.tvComfTemp = Utils.findRequiredViewAsType(source, R.id.tvComfTemp, "field 'tvComfTemp'", TextView.class);
    // The field tvSaveTemp is filled from the view with id tvEconTemp, so renaming either the
    // layout id or the field means updating this line as well.
    target.tvSaveTemp = Utils.findRequiredViewAsType(source, R.id.tvEconTemp, "field 'tvSaveTemp'", TextView.class);
    target.tvFrostTemp = Utils.findRequiredViewAsType(source, R.id.tvFrostTemp, "field 'tvFrostTemp'", TextView.class);
    // ivSet must be an ImageView and spinner below a Spinner; a layout change that swaps either to
    // another widget class makes this constructor throw rather than assign a mismatched object.
    target.ivSet = Utils.findRequiredViewAsType(source, R.id.ivSet, "field 'ivSet'", ImageView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // Array position i holds the view with id vTimeC<i>, so index 0 is vTimeC0 and index 47 is
    // vTimeC47, 48 entries in all; target code that loops over this array relies on that order and
    // length, and adding a slot means adding both a layout id and a line here. Every element
    // passes the same description, so an error message names the field but not which of the 48 ids
    // failed.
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
        Utils.findRequiredViewAsType(source, R.id.vTimeC23, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC24, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC25, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC26, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC27, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC28, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC29, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC30, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC31, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC32, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC33, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC34, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC35, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC36, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC37, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC38, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC39, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC40, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC41, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC42, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC43, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC44, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC45, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC46, "field 'vTimeC'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeC47, "field 'vTimeC'", MyViewOldPro.class));
    // Built the same way as vTimeC, 48 entries from vTimeE0 to vTimeE47 in index order; together
    // with vTimeC and vTimeF this makes 144 of the 150 view lookups in this constructor.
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
        Utils.findRequiredViewAsType(source, R.id.vTimeE23, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE24, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE25, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE26, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE27, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE28, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE29, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE30, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE31, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE32, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE33, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE34, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE35, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE36, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE37, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE38, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE39, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE40, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE41, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE42, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE43, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE44, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE45, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE46, "field 'vTimeE'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeE47, "field 'vTimeE'", MyViewOldPro.class));
    // Last of the three 48-entry arrays, vTimeF0 to vTimeF47; only once this line completes are
    // all nine view fields on the target set.
    target.vTimeF = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.vTimeF0, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF1, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF2, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF3, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF4, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF5, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF6, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF7, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF8, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF9, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF10, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF11, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF12, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF13, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF14, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF15, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF16, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF17, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF18, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF19, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF20, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF21, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF22, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF23, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF24, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF25, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF26, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF27, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF28, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF29, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF30, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF31, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF32, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF33, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF34, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF35, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF36, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF37, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF38, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF39, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF40, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF41, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF42, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF43, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF44, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF45, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF46, "field 'vTimeF'", MyViewOldPro.class), 
        Utils.findRequiredViewAsType(source, R.id.vTimeF47, "field 'vTimeF'", MyViewOldPro.class));

    // Strings are read through the source view's Resources, so they follow that view's context and
    // its configuration at bind time, such as the locale; they are copied values and stay as they
    // are if the configuration changes later while this binding lives.
    Resources res = source.getResources();
    // Seven strings are loaded in Sunday to Saturday resource order into the fields sun through
    // sat; getString throws Resources.NotFoundException if an id has no value.
    target.sun = res.getString(R.string.public_sunday);
    target.mon = res.getString(R.string.public_monday);
    target.tues = res.getString(R.string.public_tuesday);
    target.wed = res.getString(R.string.public_wednesday);
    target.thur = res.getString(R.string.public_thursday);
    target.fri = res.getString(R.string.public_friday);
    // Loaded last, after every view lookup, so a failed view lookup leaves all seven string fields
    // unset.
    target.sat = res.getString(R.string.public_saturday);
  }

  /**
   * Clears only the view fields; the seven string fields keep their values, since they hold no
   * view and keep no layout reachable.
   */
  @Override
  public void unbind() {
    // Read once into a local so the null check and every write below use the same reference.
    T target = this.target;
    // A second call fails fast here instead of silently doing nothing, so the owner must call
    // unbind exactly once per binding instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these nine fields lets the views, and the layout they belong to, be garbage
    // collected once nothing else refers to them; target code that reads pb, the text views,
    // ivSet, spinner or the arrays after this point gets null.
    target.pb = null;
    target.tvComfTemp = null;
    target.tvSaveTemp = null;
    target.tvFrostTemp = null;
    target.ivSet = null;
    target.spinner = null;
    // Whole arrays are dropped rather than their elements nulled, so any other reference to one of
    // these arrays still holds its 48 views.
    target.vTimeC = null;
    target.vTimeE = null;
    target.vTimeF = null;

    // Cleared last, after the target's fields, so any later unbind call hits the check above; this
    // also releases the binding's own hold on the target.
    this.target = null;
  }
}
