/*
 * Changes the set points through the heating and cooling program screens and then reads the values
 * back from the service through CommonLogic. Each test waits for the screen's own display or the
 * service's reply before asserting.
 */
package com.norlebex.programs;

import android.content.Intent;
import android.view.View;

import com.norlebex.beans.Program196Bean;
import com.norlebex.thermostat.Program196LandUI;
import com.norlebex.thermostat.Program197CoolUI;
import com.norlebex.thermostat.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class SetPointsTest extends ProgramCase {

    @Test
    public void heatingScreenSetsComfortEconomyAndFrost() {
        Program196LandUI screen = openGrid196();
        // Picks a comfort value different from the current one, so the wait below can see a
        // change. If the service already holds "22.0", the test sets "23.0".
        String comfort = "22.0".equals(heat(today()).getCt()) ? "23.0" : "22.0";
        setPoints(screen, new int[]{R.id.etComfTemp, R.id.etEconTemp, R.id.etFrostTemp}, comfort, "17.0", "6.0");
        // The screen was opened in centigrade, so the label shows the value with a ℃ suffix.
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.tvComfTemp).equals(comfort + "℃"));
        Program196Bean now = heat(today());
        assertEquals(comfort, now.getCt());
        assertEquals("17.0", now.getSt());
        assertEquals("6.0", now.getFt());
        assertEquals("6.0℃", text(screen.getWindow().getDecorView(), R.id.tvFrostTemp));
    }

    @Test
    public void coolingScreenSetsT3AndT2AndKeepsHeatingBelow() {
        pick("100002", "201", "10");
        Program197CoolUI screen = open(Program197CoolUI.class,
                new Intent(RuntimeEnvironment.getApplication(), Program197CoolUI.class));
        View pb = screen.findViewById(R.id.progressBar1);
        waitFor(() -> pb.getVisibility() == View.GONE);
        // T3 set to the comfort level pushes comfort one degree below it.
        float comfort = Float.parseFloat(cool(today()).getCt());
        // Locale.ROOT keeps a dot as the decimal separator, matching the service's strings.
        String t3 = String.format(Locale.ROOT, "%.1f", comfort);
        String t2 = String.format(Locale.ROOT, "%.1f", comfort + 2);
        setPoints(screen, new int[]{R.id.edCoolT3, R.id.edCoolT2}, t3, t2);
        // Waits for the progress bar to clear and for the service to report the new T3 before
        // checking the other fields.
        waitFor(() -> pb.getVisibility() != View.VISIBLE && t3.equals(cool(today()).getCoolT3()));
        Program196Bean now = cool(today());
        assertEquals(t2, now.getCoolT2());
        assertEquals(String.format(Locale.ROOT, "%.1f", comfort - 1), now.getCt());
    }
}
