/*
 * Tests the model-196 heating schedule in its grid form, Program196LandUI with 48 half-hour C and
 * E slots, and its bar form, Program196LandUI2. The grid test taps a slot, checks the stored row
 * and the lit slots, then applies the day to the next day and confirms the day after that is
 * untouched. The bar test checks that stored levels map to bar heights, and that a tapped bar is
 * stored and then redrawn.
 */
package com.norlebex.programs;

import android.content.Intent;
import android.view.View;

import com.norlebex.thermostat.Program196LandUI;
import com.norlebex.thermostat.Program196LandUI2;
import com.norlebex.thermostat.R;
import com.norlebex.widget.BarViewBeSmart196;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class Heat196Test extends ProgramCase {

    @Test
    public void gridShowsTheDaySavesATapAndAppliesTheDay() {
        Program196LandUI screen = openGrid196();
        View pb = screen.findViewById(R.id.progressBar1);
        int day = today();
        List<Integer> before = row(heat(day));
        // C lights only at level 2 and E lights at 1 or 2, so level 0 lights neither slot.
        for (int i = 0; i < 48; i++) {
            assertEquals(before.get(i) == 2, lit(slot(screen, "vTimeC", i)));
            assertEquals(before.get(i) >= 1, lit(slot(screen, "vTimeE", i)));
        }

        slot(screen, "vTimeC", 5).performClick();
        waitFor(() -> pb.getVisibility() == View.GONE);
        List<Integer> after = new ArrayList<>(before);
        after.set(5, before.get(5) == 2 ? 1 : 2);
        assertEquals(after, row(heat(day)));
        assertEquals(after.get(5) == 2, lit(slot(screen, "vTimeC", 5)));

        // The day after the target is captured before applying, to show that apply writes only the
        // chosen day; % 7 wraps index 6 round to 0.
        List<Integer> untouched = row(heat((day + 2) % 7));
        applyTo(screen, (day + 1) % 7);
        waitFor(() -> pb.getVisibility() == View.GONE);
        assertEquals(after, row(heat((day + 1) % 7)));
        assertEquals(untouched, row(heat((day + 2) % 7)));
    }

    @Test
    public void barViewShowsTheDayAndSavesATap() {
        pick("100001", "101", "5");
        Program196LandUI2 screen = open(Program196LandUI2.class, new Intent());
        View pb = screen.findViewById(R.id.progressBar);
        waitFor(() -> pb.getVisibility() == View.GONE);
        List<Integer> before = row(heat(today()));
        BarViewBeSmart196 bar = screen.findViewById(R.id.bv196);
        for (int i = 0; i < 48; i++)
            assertEquals((before.get(i) + 1) * 40 / 3f, bar.getData().get(i), 0.01);

        tapTop(bar);
        // The test waits first for the stored row to change, and only then for the reload to
        // redraw the tapped bar.
        waitFor(() -> !row(heat(today())).equals(before));
        List<Integer> after = row(heat(today()));
        int tapped = changed(before, after);
        assertEquals(before.get(tapped) == 2 ? 1 : 2, (int) after.get(tapped));
        // The reload draws the stored day.
        waitFor(() -> Math.abs((after.get(tapped) + 1) * 40 / 3f - bar.getData().get(tapped)) < 0.01
                && pb.getVisibility() == View.GONE);
    }
}
