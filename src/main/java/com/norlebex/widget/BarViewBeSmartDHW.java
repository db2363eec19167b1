/*
 * Fixes the parent's arguments at 48 and 1 with one empty label, so a layout cannot change them.
 */
package com.norlebex.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * BarViewBeSmart177 for the hot-water program: 48 half-hour bars, 1 on (full height) and 0 off
 * (empty), with no side text.
 */
public class BarViewBeSmartDHW extends BarViewBeSmart177 {

    public BarViewBeSmartDHW(Context context, AttributeSet attrs) {
        super(context, attrs, 48, 1, "");
    }
}
