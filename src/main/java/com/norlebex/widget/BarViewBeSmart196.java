/*
 * Fixes the parent's arguments at 48 and 0 with the labels "Frost", "Econ" and "Comf", so a layout
 * cannot change them.
 */
package com.norlebex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * BarViewBeSmart177 for the 196 day program: 48 half-hour bars on three levels, 0 frost,
 * 1 economy and 2 comfort.
 */
public class BarViewBeSmart196 extends BarViewBeSmart177 {

    public BarViewBeSmart196(Context context, AttributeSet attrs) {
        super(context, attrs, 48, 0, "Frost", "Econ", "Comf");
    }
}
