package com.norlebex.legacy;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.widget.ImageView;

import com.norlebex.beans.ThermostatBean;
import com.norlebex.beans.onTimeSection;
import com.norlebex.thermostat.MyWifiAdapter;
import com.norlebex.thermostat.R;
import com.norlebex.widget.BarViewBeSmart177;
import com.norlebex.widget.BarViewBeSmart196;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the older screens rest on: beans, the WiFi list and the program bars. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void boostedTimeIsMorningFromMidnightOn() {
        assertEquals("AM", new onTimeSection("11:59", true).getAmOrPM(0));
        assertEquals("PM", new onTimeSection("12:00", true).getAmOrPM(0));
        assertEquals("PM", new onTimeSection("21:30", true).getAmOrPM(2));
        assertEquals("AM", new onTimeSection("22:00", true).getAmOrPM(2));
        assertEquals("AM", new onTimeSection("23:00", true).getAmOrPM(2));
    }

    @Test
    public void thermostatModelIsEmptyOnlyWhenTheModelIsNull() {
        ThermostatBean t = new ThermostatBean();
        t.setThModel("3");
        t.setTempSet("null");
        assertEquals("3", t.getThModel());
        t.setThModel("null");
        t.setTempSet("21.0");
        assertEquals("", t.getThModel());
    }

    @Test
    public void wifiIconFollowsTheSignalStrength() {
        List<ScanResult> results = new ArrayList<>();
        for (int level : new int[]{-80, -55, -30}) {
            ScanResult r = new ScanResult();
            r.SSID = "box";
            r.capabilities = "[WPA2]";
            r.level = level;
            results.add(r);
        }
        MyWifiAdapter adapter = new MyWifiAdapter(RuntimeEnvironment.getApplication(), results);
        int[] icons = {R.drawable.wifilow, R.drawable.wifimid, R.drawable.wififull};
        for (int i = 0; i < 3; i++) {
            ImageView sign = adapter.getView(i, null, null).findViewById(R.id.ivSIGN);
            assertEquals(icons[i], shadowOf(sign.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void barColoursByTimeHitTheHourBarOr48HalfHourBars() {
        Context c = RuntimeEnvironment.getApplication();
        BarViewBeSmart177 hours = new BarViewBeSmart177(c);
        assertTrue(hours.setBarColors(13.5f, Color.RED));
        assertEquals(Color.RED, colourOf(hours, 13));
        assertNotEquals(Color.RED, colourOf(hours, 12));

        BarViewBeSmart177 halves = new BarViewBeSmart196(c, null);
        assertTrue(halves.setBarColors(23.5f, Color.RED));
        assertEquals(Color.RED, colourOf(halves, 47));
        assertNotEquals(Color.RED, colourOf(halves, 46));
    }

    /** The colour kept for bar i. */
    static int colourOf(BarViewBeSmart177 bars, int i) {
        try {
            Field f = BarViewBeSmart177.class.getDeclaredField("colors");
            f.setAccessible(true);
            return ((int[]) f.get(bars))[i];
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
