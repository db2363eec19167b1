/*
 * Converts dp and sp sizes to pixels from the context's display metrics, rounding each to a whole
 * number.
 */
package com.norlebex.control;

import android.content.Context;

/**
 * Unit conversions for drawing.
 */
public class MyUtils {

    /**
     * dp to pixels, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        // At density 2.0, 10.3 dp is 20.6; adding 0.5 and truncating gives 21.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * sp to pixels, rounded; follows the user's font size.
     */
    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
