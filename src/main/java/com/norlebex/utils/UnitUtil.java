/*
 * Converts flow readings from litres per minute to US gallons per minute for display.
 */
package com.norlebex.utils;

import java.math.BigDecimal;

/**
 * Unit conversions for boiler readings.
 */
public class UnitUtil {
    private static final float LITRES_PER_GALLON = 3.785411784f;//US gallon

    /**
     * Litres per minute to US gallons per minute, rounded half-up to one decimal, e.g. "10" gives
     * "2.6". Text that is not a number, such as "- -", is returned as it is.
     */
    public static String change2Gal(String litres) {
        // BigDecimal rejects NaN and infinity with NumberFormatException, so "NaN" also comes back
        // unchanged; a result of zero shows as "0.0".
        try {
            float gal = Float.parseFloat(litres) / LITRES_PER_GALLON;
            return "" + new BigDecimal(gal).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        } catch (NullPointerException | NumberFormatException e) {
            return litres;
        }
    }
}
