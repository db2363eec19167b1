/*
 * Connects Program177NoBg's annotated fields to the views in a given view tree and clears them
 * again on unbind. The constructor finds each required view by id, casts it and stores it. It puts
 * the 24 cells of each row into arrays and reads the seven weekday strings from resources. unbind
 * sets the view fields and the held target to null, so it can only succeed once.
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
 * Kept generic over subclasses of Program177NoBg, so the same binding fills in the fields of any
 * subclass.
 */
public class Program177NoBg_ViewBinding<T extends Program177NoBg> implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets it to null, which then marks the bindings
     * as cleared.
     */
    protected T target;

    public Program177NoBg_ViewBinding(T target, View source) {
        this.target = target;

		// Each lookup fails with an exception naming the quoted field when the id is missing or
		// the view has a different type, so a layout change shows up here rather than later as a
		// null field.
		target.pb = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'pb'", ProgressBar.class);
		target.tvComfTemp = Utils.findRequiredViewAsType(source, R.id.tvComfTemp, "field 'tvComfTemp'", TextView.class);
		target.tvSaveTemp = Utils.findRequiredViewAsType(source, R.id.tvEconTemp, "field 'tvSaveTemp'", TextView.class);
		target.ivSet = Utils.findRequiredViewAsType(source, R.id.ivSet, "field 'ivSet'", ImageView.class);
		target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
		// Array order follows the id order, so vTimeC[i] is the view with id vTimeC<i>, matching
		// the slot index the activity assigns to it.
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
		// Fills the E row the same way, so vTimeE[i] and vTimeC[i] always refer to the same slot
		// i.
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

        // Reads the weekday strings through the resources of the source view, so they use the same
        // configuration and locale as the inflated layout.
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
        // A second call, or a call after the target has been cleared, throws instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Only the view fields are set to null; the weekday strings stay set on the target.
		target.pb = null;
		target.tvComfTemp = null;
		target.tvSaveTemp = null;
		target.ivSet = null;
		target.spinner = null;
		target.vTimeC = null;
		target.vTimeE = null;

        // Releasing the target is the marker the check above uses to detect a repeated unbind.
        this.target = null;
    }
}
