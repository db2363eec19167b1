/*
 * Checks small rules the older screens depend on, under Robolectric and without the service. It
 * covers the AM/PM label of a time section, how two timers combine, ThermostatBean's model getter,
 * the WiFi row icon for signal strength, and BarViewBeSmart177 and 196 colouring, data scaling,
 * labels and state restore. colourOf and fieldOf read the bar view's private fields colors and
 * barTextVisibility by reflection, so renaming those fields breaks these tests with an
 * AssertionError.
 */
package com.norlebex.legacy;

import android.content.Context;
import android.graphics.Color;
import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.widget.ImageView;

import com.norlebex.beans.MyTimer;
import com.norlebex.beans.OffTimeSection;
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
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules the older screens rest on: beans, the WiFi list and the program bars. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void boostedTimeIsMorningFromMidnightOn() {
        // With argument 0 the split falls at noon, so 11:59 reads AM and 12:00 reads PM. With
        // argument 2, 21:30 still reads PM, but 22:00 and 23:00 read AM.
        assertEquals("AM", new onTimeSection("11:59", true).getAmOrPM(0));
        assertEquals("PM", new onTimeSection("12:00", true).getAmOrPM(0));
        assertEquals("PM", new onTimeSection("21:30", true).getAmOrPM(2));
        assertEquals("AM", new onTimeSection("22:00", true).getAmOrPM(2));
        assertEquals("AM", new onTimeSection("23:00", true).getAmOrPM(2));
    }

    @Test
    public void crossingTimersCombineToTheirOverlap() {
        MyTimer early = new MyTimer(new onTimeSection("08:00", true), new OffTimeSection("10:00", true));
        MyTimer late = new MyTimer(new onTimeSection("09:00", true), new OffTimeSection("11:00", true));
        // Both orders must give the overlap 09:00 to 10:00, which is the later start and the
        // earlier end.
        for (MyTimer both : new MyTimer[]{early.CombineWith(late), late.CombineWith(early)}) {
            assertEquals("09:00", both.getOnTime().getTime());
            assertEquals("10:00", both.getOffTime().getTime());
        }
    }

    @Test
    public void thermostatModelIsEmptyOnlyWhenTheModelIsNull() {
        // A "null" temperature must not blank the model. Only a model set to the text "null" reads
        // back as empty.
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
        // Signal levels -80, -55 and -30 dBm are expected to map, in order, to the low, mid and
        // full icons below.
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
            // A null convertView makes the adapter build a fresh row for each position.
            ImageView sign = adapter.getView(i, null, null).findViewById(R.id.ivSIGN);
            assertEquals(icons[i], shadowOf(sign.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void barColoursByTimeHitTheHourBarOr48HalfHourBars() {
        Context c = RuntimeEnvironment.getApplication();
        BarViewBeSmart177 hours = new BarViewBeSmart177(c);
        // On the 24-bar view, 13.5 lands in bar 13 and bar 12 stays as it was; true reports that a
        // bar was coloured.
        assertTrue(hours.setBarColors(13.5f, Color.RED));
        assertEquals(Color.RED, colourOf(hours, 13));
        assertNotEquals(Color.RED, colourOf(hours, 12));
        // Hour 24, the end of the day, falls on the last bar.
        assertTrue(hours.setBarColors(24f, Color.RED));
        assertEquals(Color.RED, colourOf(hours, 23));
        // The range 20 to 24 colours bars 20 through 23.
        assertTrue(hours.setBarColors(20f, 24f, Color.BLUE));
        assertEquals(Color.BLUE, colourOf(hours, 20));
        assertEquals(Color.BLUE, colourOf(hours, 23));

        // BarViewBeSmart196 is a BarViewBeSmart177 with 48 half-hour bars, so 23.5 doubles to bar
        // 47.
        BarViewBeSmart177 halves = new BarViewBeSmart196(c, null);
        assertTrue(halves.setBarColors(23.5f, Color.RED));
        assertEquals(Color.RED, colourOf(halves, 47));
        assertNotEquals(Color.RED, colourOf(halves, 46));
        // 22 to 24 doubles to bars 44 through 47.
        assertTrue(halves.setBarColors(22f, 24f, Color.BLUE));
        assertEquals(Color.BLUE, colourOf(halves, 44));
        assertEquals(Color.BLUE, colourOf(halves, 47));
    }

    @Test
    public void barsTakeNewDataAndShowTheFirstBarsLabel() {
        BarViewBeSmart177 bars = new BarViewBeSmart177(RuntimeEnvironment.getApplication());
        // A value of 15 against a maximum of 30 comes out as 20, half of the full height 40 the
        // other tests use.
        bars.setDataList(new ArrayList<>(Collections.nCopies(24, 15)), 30);
        assertEquals(20f, bars.getData().get(0), 0.01f);

        // A label shows where barTextVisibility holds false.
        bars.setShowTextInFirstBar(true);
        // With the first-bar label turned on, only bar 2, the first of the 2 to 5 run, shows its
        // label; bars 3 and 5 stay hidden.
        bars.setTempleture(2, 5, 20f);
        List<Boolean> hidden = (List<Boolean>) fieldOf(bars, "barTextVisibility");
        assertFalse(hidden.get(2));
        assertTrue(hidden.get(3));
        assertTrue(hidden.get(5));
    }

    @Test
    public void barsLayOutAfterTheirStateCameBackThroughAParcel() {
        Context c = RuntimeEnvironment.getApplication();
        BarViewBeSmart177 bars = new BarViewBeSmart177(c);
        bars.setId(7);
        SparseArray<Parcelable> saved = new SparseArray<>();
        // Saving under id 7 puts the view's state into the array, and the Parcel round trip below
        // exercises both the write side and the CREATOR read side of that state.
        bars.saveHierarchyState(saved);
        Parcel p = Parcel.obtain();
        p.writeParcelable(saved.get(7), 0);
        p.setDataPosition(0);
        saved.put(7, p.readParcelable(BarViewBeSmart177.class.getClassLoader()));
        p.recycle();

        BarViewBeSmart177 again = new BarViewBeSmart177(c);
        again.setId(7);
        again.restoreHierarchyState(saved);
        // Laying out the restored view must still leave it 24 data entries.
        again.layout(0, 0, 600, 200);
        assertEquals(24, again.getData().size());
    }

    /** The colour kept for bar i. */
    static int colourOf(BarViewBeSmart177 bars, int i) {
        return ((int[]) fieldOf(bars, "colors"))[i];
    }

    /** The bars' private field of that name. */
    static Object fieldOf(BarViewBeSmart177 bars, String name) {
        try {
            Field f = BarViewBeSmart177.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(bars);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test rather than returning null.
            throw new AssertionError(e);
        }
    }
}
