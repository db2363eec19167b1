/*
 * Exercises BoilerData directly, with no screen or service involved: set-point stepping and its
 * limits, dotted output of set-points under a comma locale, unit conversion of readings and their
 * placeholders, and the separate country and city fields. Each helper and test builds a fresh
 * instance, so no state carries between cases.
 */
package com.norlebex.boiler;

import com.norlebex.beans.BoilerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BoilerDataTest {

    /**
     * Sets the heating target, applies one step in the chosen direction and returns the target as
     * formatted text. dhwAfter does the same for DHW.
     */
    private static String heatAfter(String start, boolean up) {
        BoilerData d = new BoilerData();
        d.setTempTar(start);
        if (up) d.HeatTempUp(); else d.HeatTempDown();
        return d.getTempTar();
    }

    private static String dhwAfter(String start, boolean up) {
        BoilerData d = new BoilerData();
        d.setDhwTar(start);
        if (up) d.DHWTempUp(); else d.DHWTempDown();
        return d.getDhwTar();
    }

    @Test
    public void setPointStepsKeepTheirLimits() {
        // The heating target is kept within 20..80. 79.5 up is capped at 80, 12 up jumps straight
        // to the floor of 20, and 95 down lands on the ceiling of 80, so an out-of-range start is
        // pulled into range rather than stepped.
        assertEquals("80", heatAfter("79.5", true));
        assertEquals("80", heatAfter("80", true));
        assertEquals("20", heatAfter("12", true));
        assertEquals("80", heatAfter("95", false));
        assertEquals("20", heatAfter("20", false));
        // DHW follows the same rule within 30..60: 25 up gives 30 and 75 down gives 60.
        assertEquals("60", dhwAfter("60", true));
        assertEquals("30", dhwAfter("25", true));
        assertEquals("60", dhwAfter("75", false));
        assertEquals("30", dhwAfter("30", false));
    }

    @Test
    public void setPointsAreSentWithADotInAnyLanguage() {
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.ITALY);
        try {
            BoilerData d = new BoilerData();
            // With no target set, the raw getters give the bare defaults 30 and 35. Once a target
            // is set they carry one decimal and a dot, e.g. 45 becomes "45.0", even though ITALY
            // would format with a comma.
            assertEquals("30", d.getRawDHWTemp());
            assertEquals("35", d.getRawHeatTemp());
            d.setDhwTar("45");
            d.setTempTar("52.5");
            assertEquals("45.0", d.getRawDHWTemp());
            assertEquals("52.5", d.getRawHeatTemp());
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void readingsFollowTheUnit() {
        BoilerData d = new BoilerData();
        d.setPressure("1.5");
        d.setTempOut("21.5");
        d.setTempTar("20");
        assertEquals("1.5", d.getPressure());
        assertEquals("21.5", d.getTempOut());
        assertEquals("20", d.getTempTar());
        // Unit 1 converts the readings. 1.5 bar at about 14.5 psi per bar is 21.75, shown as 21.8.
        // 21.5 ℃ × 1.8 + 32 = 70.7 ℉. The target 20 becomes 68 with no decimal.
        d.setUnit("1");
        assertEquals("21.8", d.getPressure());
        assertEquals("70.7", d.getTempOut());
        assertEquals("68", d.getTempTar());
        // A DISABLE pressure reads as empty, and the text "null" for a temperature reads as n/a.
        d.setPressure("DISABLE");
        d.setTempOut("null");
        assertEquals("", d.getPressure());
        assertEquals("n/a", d.getTempOut());
    }

    @Test
    public void countryAndCityEachTestTheirOwnField() {
        BoilerData d = new BoilerData();
        d.setCountryBack("Italy");
        assertEquals("Italy", d.getCountryBack());
        assertEquals("", d.getCityBack());
        d.setCityBack("Roma");
        // A null country reads back as empty and leaves the city as it was.
        d.setCountryBack(null);
        assertEquals("", d.getCountryBack());
        assertEquals("Roma", d.getCityBack());
    }
}
