/*
 * Tests the hour-grid schedule screens Program177 on model 7 and Program177NoBg on model 3 against
 * today's stored heating program. Each test waits until the comfort temperature shows its ℃ sign
 * and the progress bar is gone. It then checks each hour's comfort slot against the stored row,
 * taps one hour, and expects only that hour to toggle between 1 and 2, both in storage and on
 * screen.
 */
package com.norlebex.programs;

import android.content.Intent;
import android.view.View;

import com.norlebex.thermostat.Program177;
import com.norlebex.thermostat.Program177NoBg;
import com.norlebex.thermostat.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class Heat177Test extends ProgramCase {

    @Test
    public void model7GridShowsTheDayAndSavesAnHour() {
        pick("100001", "102", "7");
        Program177 screen = open(Program177.class, new Intent()
                .setClass(RuntimeEnvironment.getApplication(), Program177.class).putExtra("CEN", 0));
        View pb = screen.findViewById(R.id.progressBar1);
        // The ℃ suffix shows the levels have been drawn, and the progress bar hiding shows the day
        // has loaded.
        waitFor(() -> text(pb.getRootView(), R.id.tvComfTemp).endsWith("℃") && pb.getVisibility() != View.VISIBLE);
        List<Integer> before = row(heat(today()));
        // Model 7 stores two entries per hour, so hour h is read from entry h*2.
        for (int h = 0; h < 24; h++)
            assertEquals(before.get(h * 2) == 2, lit(slot(screen, "vTimeC", h)));

        // Tapping the E slot of hour 3 flips entries 6 and 7 together, both to entry 6's new
        // value.
        slot(screen, "vTimeE", 3).performClick();
        waitFor(() -> pb.getVisibility() != View.VISIBLE);
        List<Integer> after = new ArrayList<>(before);
        after.set(6, before.get(6) == 2 ? 1 : 2);
        after.set(7, after.get(6));
        assertEquals(after, row(heat(today())));
        assertEquals(after.get(6) == 2, lit(slot(screen, "vTimeC", 3)));
    }

    @Test
    public void noBackgroundGridShowsTheDayAndSavesAnHour() {
        pick("100001", "103", "3");
        Program177NoBg screen = open(Program177NoBg.class, new Intent()
                .setClass(RuntimeEnvironment.getApplication(), Program177NoBg.class).putExtra("CEN", 0));
        View pb = screen.findViewById(R.id.progressBar1);
        waitFor(() -> text(pb.getRootView(), R.id.tvComfTemp).endsWith("℃") && pb.getVisibility() != View.VISIBLE);
        List<Integer> before = row(heat(today()));
        // The no-background model stores one entry per hour, 24 in all.
        assertEquals(24, before.size());
        for (int h = 0; h < 24; h++)
            assertEquals(before.get(h) == 2, lit(slot(screen, "vTimeC", h)));

        // Here the C slot of hour 10 is tapped, and it flips entry 10 alone.
        slot(screen, "vTimeC", 10).performClick();
        waitFor(() -> pb.getVisibility() != View.VISIBLE);
        List<Integer> after = new ArrayList<>(before);
        after.set(10, before.get(10) == 2 ? 1 : 2);
        assertEquals(after, row(heat(today())));
        assertEquals(after.get(10) == 2, lit(slot(screen, "vTimeC", 10)));
    }
}
