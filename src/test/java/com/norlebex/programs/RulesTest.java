/*
 * Tests the rules beneath the program screens without a live service where possible.
 * programsArePackedAsTheServiceReadsThem turns slot arrays into the request parameters the app
 * sends. The apply-to test runs ApplyToDialog on a loaded grid and passes its day array through
 * ApplyToParams. The set-point test feeds SetCEFTempDialog through confirm, which distinguishes a
 * refused entry from an accepted one by whether the listener ran.
 */
package com.norlebex.programs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.Program196Bean;
import com.norlebex.control.Centigrade;
import com.norlebex.dialog.ApplyToDialog;
import com.norlebex.dialog.SetCEFTempDialog;
import com.norlebex.thermostat.Program196LandUI;
import com.norlebex.thermostat.Program197CoolUI;
import com.norlebex.thermostat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RulesTest extends ProgramCase {

    @Test
    public void programsArePackedAsTheServiceReadsThem() {
        // 196 and 177: two half hours an hour, the first in the upper nibble.
        Integer[] slots = new Integer[48];
        Arrays.fill(slots, 1);
        // Slots 0 and 1 become 2 and 0, so program0 is 2·16+0 = 32.
        slots[0] = 2;
        slots[1] = 0;
        slots[47] = 2;
        Map<String, String> p = ParamsMapUtils.getUpdateProgramParams(bean(slots), 3);
        // The day number is passed through as text.
        assertEquals("3", p.get("day"));
        assertEquals("32", p.get("program0"));
        // Slots 2 and 3 are both 1, giving 1·16+1 = 17; slots 46 and 47, set to 1 and 2, give
        // program23 = 18.
        assertEquals("17", p.get("program1"));
        assertEquals("18", p.get("program23"));
        // 177 without background: three bytes of eight hours, the first hour in the top bit.
        Integer[] hours = new Integer[24];
        Arrays.fill(hours, 1);
        hours[0] = 2;
        hours[15] = 2;
        Arrays.fill(hours, 16, 24, 2);
        p = ParamsMapUtils.getUpdate177NoBgProgramParams(bean(hours), 0);
        // A value of 2 sets a bit and 1 clears it. Hours 0 to 7 have only hour 0 set, giving
        // 10000000 = 128. Hours 8 to 15 have only hour 15, the last bit, giving 1. Hours 16 to 23
        // are all set, giving 255.
        assertEquals(Arrays.asList("128", "1", "255"), Arrays.asList(p.get("program0"), p.get("program1"), p.get("program2")));
        // Cooling: T2 (0) and T3 (1) go up one, to the service's 1 and 2.
        int[] cool = new int[48];
        cool[0] = 1;
        p = ParamsMapUtils.getUpdateProCoolParams(cool, 6);
        // Slot 0 becomes 1+1 = 2 and slot 1 becomes 0+1 = 1, so program0 is 2·16+1 = 33. Slots 46
        // and 47 are both 0 and become 1 and 1, so program23 is 17.
        assertEquals("33", p.get("program0"));
        assertEquals("17", p.get("program23"));
    }

    @Test
    public void applyToHandsTheTickedDaysSundayFirst() {
        Program196LandUI screen = openGrid196();
        List<boolean[]> picked = new ArrayList<>();
        // The listener adds each confirmed day array to picked, so picked.get(0) is what the
        // confirm button passed.
        ApplyToDialog dialog = new ApplyToDialog(screen).setApplyListener(picked::add);
        dialog.show();
        ShadowLooper.idleMainLooper();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Tapping All ticks every day, then tapping Wednesday unticks it alone, and the last tap
        // confirms.
        for (int row : new int[]{R.id.rlAll, R.id.rlWed, R.id.ivConfirm}) {
            shown.findViewById(row).performClick();
            ShadowLooper.idleMainLooper();
        }
        // With one day unticked, the All box no longer shows as checked.
        assertFalse(((android.widget.CheckBox) shown.findViewById(R.id.cbAll)).isChecked());
        // The array is Sunday first, so Wednesday is index 3.
        assertArrayEquals(new boolean[]{true, true, true, false, true, true, true}, picked.get(0));
        Map<String, Object> p = ParamsMapUtils.ApplyToParams(2, picked.get(0));
        assertEquals(2, p.get("day_template"));
        // Each ticked day is sent as 1 and each unticked day as 0; day_template passes through
        // unchanged as 2.
        assertEquals(Arrays.asList(1, 1, 1, 0, 1, 1, 1), Arrays.asList(p.get("sun"), p.get("mon"),
                p.get("tues"), p.get("wed"), p.get("thur"), p.get("fri"), p.get("sat")));

        // No day ticked: only a hint, nothing sent.
        applyTo(screen);
        assertEquals(screen.getString(R.string.program_196_please_select_day), ShadowToast.getTextOfLatestToast());
        // The progress bar staying hidden is what the test takes as no request having started.
        assertTrue(screen.findViewById(R.id.progressBar1).getVisibility() != View.VISIBLE);
    }

    @Test
    public void setPointsMustBeNumbersFrom5To35InOrder() {
        // A plain Activity is not a Program197CoolUI, so confirm fills the heating fields.
        Activity heating = Robolectric.buildActivity(Activity.class).setup().get();
        // These three are refused in turn: a non-number, 35.2 above 35, and a frost of 4.8 below
        // 5. Only the last toast is checked, so the format-error text is confirmed for the low
        // frost.
        assertNull(confirm(heating, true, 3, "2x", "18.0", "7.0"));
        assertNull(confirm(heating, true, 3, "35.2", "18.0", "7.0"));
        assertNull(confirm(heating, true, 3, "21.0", "18.0", "4.8"));
        assertEquals(heating.getString(R.string.room_format_error), ShadowToast.getTextOfLatestToast());
        // 17.0 comfort against 18.0 economy breaks the rule that comfort is above economy.
        assertNull(confirm(heating, true, 3, "17.0", "18.0", "7.0"));
        assertEquals(heating.getString(R.string.room_CT_higher_than_ET), ShadowToast.getTextOfLatestToast());
        // An economy of 18.0 against a frost of 18.2 breaks the rule that economy is above frost.
        assertNull(confirm(heating, true, 3, "21.0", "18.0", "18.2"));
        assertEquals(heating.getString(R.string.room_ET_higher_than_FPT), ShadowToast.getTextOfLatestToast());
        // The 177 screens hand comfort and economy only.
        assertNull(confirm(heating, true, 2, "17.0", "18.0"));
        // Both limits are inclusive, and whole numbers come back with one decimal: "35" becomes
        // "35.0" and "5" becomes "5.0".
        assertEquals(Arrays.asList("35.0", "18.0", "5.0"), confirm(heating, true, 3, "35", "18.0", "5"));
        // Fahrenheit entries go back in Celsius: 71.6 ℉ is 22.0 ℃.
        assertEquals(Arrays.asList("22.0", "18.0"), confirm(heating, false, 2, "71.6", "64.4"));

        // The cooling screen's dialog holds T3 then T2 in its cooling rows, T2 not below T3.
        pick("100002", "201", "10");
        Activity cooling = open(Program197CoolUI.class, new Intent());
        waitFor(() -> cooling.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
        // T3 of 26.0 with T2 of 24.0 puts T2 below T3, so it is refused. The accepted list keeps
        // field order, T3 first.
        assertNull(confirm(cooling, true, 2, "26.0", "24.0"));
        assertEquals(Arrays.asList("24.0", "26.0"), confirm(cooling, true, 2, "24.0", "26.0"));
    }

    /**
     * Enters the values in a set-point dialog over a list of that many entries and confirms; the
     * entries as handed to the listener, or null if it was not called.
     */
    private static List<String> confirm(Activity screen, boolean centigrade, int count, String... values) {
        List<Centigrade> list = new ArrayList<>();
        // Every entry starts at "10.0", so an entry the dialog changed can be told from one it
        // left alone.
        for (int i = 0; i < count; i++)
            list.add(new Centigrade("10.0"));
        List<String> out = new ArrayList<>();
        new SetCEFTempDialog(screen, centigrade, list).setListenner(l -> {
            for (Centigrade c : l)
                out.add(c.getCenString(false));
        }).show();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The screen type picks the field ids: the two cooling rows, or comfort, economy and
        // frost.
        boolean cooling = screen instanceof Program197CoolUI;
        int[] fields = cooling ? new int[]{R.id.edCoolT3, R.id.edCoolT2} : new int[]{R.id.etComfTemp, R.id.etEconTemp, R.id.etFrostTemp};
        for (int i = 0; i < count; i++) {
            // Each filled field must be visible, so a dialog showing fewer rows than count fails
            // here.
            assertTrue(dialog.findViewById(fields[i]).isShown());
            ((TextView) dialog.findViewById(fields[i])).setText(values[i]);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so that anything the positive button posted has run before out is
        // checked.
        ShadowLooper.idleMainLooper();
        // An empty out means the listener never ran. Every entry must then still read "10.0",
        // showing that a refused confirm leaves the list untouched.
        if (out.isEmpty()) {
            for (Centigrade c : list)
                assertEquals("10.0", c.getCenString(false));
            return null;
        }
        return out;
    }

    private static Program196Bean bean(Integer[] slots) {
        // Arrays.toString gives "[2, 0, 1, …]", so the JSON holds a single program row.
        return new Gson().fromJson("{\"program\":[" + Arrays.toString(slots) + "]}", Program196Bean.class);
    }
}
