/*
 * Fixes the parent's arguments at 48 and 0 with the labels "T2" and "T3", so a layout cannot
 * change them.
 */
package com.norlebex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * BarViewBeSmart177 for the 197 cooling program: 48 half-hour bars on two levels, 0 T2 and 1 T3.
 */
public class BarViewBeSmart197Cool extends BarViewBeSmart177 {

    public BarViewBeSmart197Cool(Context context, AttributeSet attrs) {
        super(context, attrs, 48, 0, "T2", "T3");
    }
}
