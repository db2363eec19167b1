/*
 * Checks the model-177 schedule screen Program177LandUI2 against the program the service stores
 * for thermostat 103 on box 100001. The bars must match the day's 24 hourly levels. Tapping an
 * hour flips it and writes the whole day back, and the levels dialog sends the new comfort value.
 * A missing or unreachable service still leaves the screen usable. day reads a stored day, shows
 * compares it with the bar heights, and schedule builds the Intent the room screen would send.
 */
package com.norlebex.legacy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norlebex.thermostat.Program177LandUI2;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.RoomUI177;
import com.norlebex.widget.BarViewBeSmart177;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Program177Test extends LegacyCase {

    static JSONArray day(int day) {
        // The day index is Calendar's DAY_OF_WEEK minus one, so Sunday is 0; the result is the
        // stored array of 24 hourly levels.
        return php("getProgram177.php?therId=103&deviceId=100001&day=" + day).optJSONArray("program");
    }

    /** True when the bars show the day's hours: level 1 at half height (20 of 40), level 2 at full. */
    static boolean shows(BarViewBeSmart177 bars, JSONArray hours) {
        // Exact float comparison holds because each level times 20 is whole: level 1 gives 20f and
        // level 2 gives 40f, and a missing hour reads as 0.
        for (int h = 0; h < 24; h++)
            if (bars.getData().get(h) != hours.optInt(h) * 20f)
                return false;
        return true;
    }

    @Test
    public void scheduleShowsTheDayAndSendsABarAndTheLevels() throws Exception {
        // The schedule is reached through the room screen's menu, so its Intent carries exactly
        // the extras RoomUI177 builds.
        ActivityController<RoomUI177> c = RoomUI177Test.open(userIdWithBox("100001"));
        c.get().onOptionsItemSelected(new RoboMenuItem(R.id.muSchedule));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        c.pause().stop().destroy();
        Program177LandUI2 screen = start(Program177LandUI2.class, next);
        BarViewBeSmart177 bars = screen.findViewById(R.id.bvProgram177);
        // For example, a Wednesday gives DAY_OF_WEEK 4, which becomes day index 3.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        JSONArray before = day(today);
        waitFor(() -> shows(bars, before));

        // A tapped hour flips between economy and comfort and the whole day is sent.
        tapBar(bars, 14);
        // The expected value after the tap: a 2 becomes 1, and anything else becomes 2.
        int flipped = before.optInt(14) == 2 ? 1 : 2;
        waitFor(() -> day(today).optInt(14) == flipped);
        JSONArray after = day(today);
        // Every other hour must come back unchanged, so sending the whole day must not disturb
        // them.
        for (int h = 0; h < 24; h++)
            if (h != 14)
                assertEquals(before.optInt(h), after.optInt(h));

        // The levels dialog sends comfort, economy and frost together.
        String comfort = php("getProgram177.php?therId=103&deviceId=100001&day=0").optString("ct");
        screen.findViewById(R.id.ivSet).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        SeekBar sb = d.findViewById(R.id.sbComf);
        // Moving the comfort bar by one step always changes it, going down at 150 instead of up;
        // the label it then shows is the value that must reach the service.
        sb.setProgress(sb.getProgress() == 150 ? 149 : sb.getProgress() + 1);
        String shown = ((TextView) d.findViewById(R.id.tvComf)).getText().toString();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        waitFor(() -> php("getProgram177.php?therId=103&deviceId=100001&day=0").optString("ct").equals(shown));
        // Guards against the sent value merely matching the value stored before.
        assertNotEquals(comfort, shown);
    }

    static Intent schedule(String therId) {
        return new Intent(RuntimeEnvironment.getApplication(), Program177LandUI2.class).putExtra("ID", therId)
                .putExtra("NAME", "Room").putExtra("THMODEL", 3).putExtra("therId", therId).putExtra("deviceId", "100001");
    }

    @Test
    public void levelsDialogAndProgressBarOutlastFailedCalls() throws Exception {
        // The levels dialog opens when the levels never loaded.
        start(Program177LandUI2.class, schedule("999")).findViewById(R.id.ivSet).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // An update that cannot reach the service still lets the progress bar go.
        Program177LandUI2 screen = start(Program177LandUI2.class, schedule("103"));
        BarViewBeSmart177 bars = screen.findViewById(R.id.bvProgram177);
        View pb = screen.findViewById(R.id.progressBar1);
        // Picker position 2 shows stored day 3, so the picker's positions run one behind the day
        // index.
        pickDay(screen, 2);
        assertTrue(shows(bars, day(3)));
        online(screen, false);
        tapBar(bars, 5);
        // The bar appears as soon as the update starts and must hide again even though the call
        // cannot succeed.
        assertEquals(View.VISIBLE, pb.getVisibility());
        waitFor(() -> pb.getVisibility() != View.VISIBLE);
    }
}
