/*
 * Fills test.vTimeF with 48 views found inside a source View, and clears them again on unbind. The
 * constructor looks up each id with findRequiredViewAsType, which throws when an id is absent or
 * the view is not a MyViewOldPro, so the layout must contain all 48. Utils.arrayOf collects them
 * into an array in argument order. unbind then drops both the array and the held target. Binding
 * happens once per instance, and a second unbind call throws.
 */
package com.norlebex.beans;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norlebex.thermostat.MyViewOldPro;
import com.norlebex.thermostat.R;

public class test_ViewBinding <T extends test> implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    /**
     * Precondition: source must be the inflated layout that holds every id from vTimeF0 to
     * vTimeF47, each as a MyViewOldPro; one missing view stops the whole bind with an exception.
     */
    public test_ViewBinding(T target, View source) {
        this.target = target;

        // Array index matches the id's number suffix because arguments are passed in order 0 to
        // 47. Adding or removing a view means changing this list and the @BindViews list in test
        // together, in the same order, or the indexes shift. The "field 'vTimeF'" text names the
        // field in the exception message when a lookup fails.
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
    }

    /**
     * Reverses the constructor: drops the view array and then the target.
     */
    @Override
    public void unbind() {
        // Reads the field once into a local so the null check and the clearing act on the same
        // object.
        T target = this.target;
        // A second unbind call throws IllegalStateException, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the view references so the target no longer holds views from this layout after
        // unbinding.
        target.vTimeF = null;

        // Clearing the target is what makes any later unbind call fail the check above.
        this.target = null;
    }
}
