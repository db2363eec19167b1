/*
 * Test base for the program screens, building on CloudCase's sign-in, open and waitFor. pick
 * stores the thermostat choice in shared preferences, and every later read depends on it: the
 * screens, and heat and cool reading through the app's own CommonLogic, all act on that choice.
 * The remaining helpers work the screen as a user would. They find grid cells by resource name,
 * tap the bar views, and drive the apply-to and set-point dialogs. changed, heat and cool then
 * compare what the service holds before and after.
 */
package com.norlebex.programs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norlebex.CloudCase;
import com.norlebex.beans.Program196Bean;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.thermostat.Program196LandUI;
import com.norlebex.thermostat.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Program tests: a new user with a box picks a thermostat as the room list does, and opens its
 * program screen by the Intent RoomUI196's menu builds.
 */
public abstract class ProgramCase extends CloudCase {
    /** Signs a new user in with the box and picks the thermostat, keeping what RoomListUI keeps. */
    protected static void pick(String box, String therId, String model) {
        // The box must be bound first, because the two preference keys written next only select
        // among that user's thermostats.
        userWithBox(box);
        SharedPreferenceUtils.setStringData("therType", model);
        SharedPreferenceUtils.setStringData("therId", therId);
    }

    /** Thermostat 101's heating grid (model 196), opened as RoomUI196's menu opens it, once loaded. */
    protected Program196LandUI openGrid196() {
        // This is box 100001, thermostat 101, model "5".
        pick("100001", "101", "5");
        Program196LandUI screen = open(Program196LandUI.class, new Intent()
                .setClass(RuntimeEnvironment.getApplication(), Program196LandUI.class)
                .putExtra("centigrade", true).putExtra("CEN", 0));
        // The screen is treated as loaded once its progress bar is gone, so callers only ever get
        // a grid that has its data.
        waitFor(() -> screen.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
        return screen;
    }

    /** The day a program screen opens on: 0 Sunday to 6 Saturday. */
    protected static int today() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives Sunday 0. For
        // example, Wednesday is 4, which gives 3.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** The day's heating program of the picked thermostat as the service gives it now. */
    protected static Program196Bean heat(int day) {
        // toBlocking().first() blocks until the first response arrives and throws if the
        // observable fails. The day is sent as text, for example "3".
        return new CommonLogic().getProgram196(RuntimeEnvironment.getApplication(), day + "")
                .toBlocking().first().getData();
    }

    /** The day's cooling program of the picked thermostat as the service gives it now. */
    protected static Program196Bean cool(int day) {
        return new CommonLogic().getProgramCool(RuntimeEnvironment.getApplication(), day + "")
                .toBlocking().first().getData();
    }

    /**
     * Returns the bean's first program row, the day's list of slot values that changed() compares
     * element by element.
     */
    protected static List<Integer> row(Program196Bean bean) {
        return bean.getProgram().get(0);
    }

    /** The grid cell of the given row ("vTimeC", "vTimeE") and slot. */
    protected static View slot(Activity screen, String row, int i) {
        // Resolves the id by its resource name. For example, "vTimeC" with 5 looks up the id named
        // "vTimeC5".
        return screen.findViewById(screen.getResources().getIdentifier(row + i, "id", screen.getPackageName()));
    }

    /** True when the cell shows the green of a lit slot. */
    protected static boolean lit(View v) {
        // The cast throws ClassCastException if the cell's background is not a plain colour.
        return ((ColorDrawable) v.getBackground()).getColor()
                == v.getResources().getColor(R.color.besmart_green_b3e681);
    }

    /** Taps a bar view at the top of its middle bar, once it has been drawn and laid out. */
    protected static void tapTop(View bar) {
        // Draws once into an offscreen bitmap the size of the view. Bitmap.createBitmap throws
        // when the width or height is zero, so the bar must already have a size.
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)));
        bar.requestLayout();
        // Waits until the requested layout pass has actually run before any touch is sent.
        waitFor(() -> !bar.isLayoutRequested());
        long t = SystemClock.uptimeMillis();
        float x = bar.getWidth() / 2f;
        // The down and up share one time and position, so the pair is a tap. It lands at the
        // horizontal middle, 15 pixels from the top.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 15, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 15, 0));
    }

    /** The one slot where the rows differ; fails unless exactly one does. */
    protected static int changed(List<Integer> before, List<Integer> after) {
        // Holds -1 while no differing slot has been seen.
        int slot = -1;
        for (int i = 0; i < before.size(); i++)
            if (!before.get(i).equals(after.get(i))) {
                // A second difference fails here, because slot is no longer -1. For example,
                // [1,1,2] against [1,0,2] sets slot to 1 and returns 1, while [1,1,2] against
                // [0,0,2] fails at index 1.
                assertEquals("more than one slot changed", -1, slot);
                slot = i;
            }
        // after must be at least as long as before; a shorter list throws before this check.
        assertNotEquals("no slot changed", -1, slot);
        return slot;
    }

    /** Picks the menu's "apply to", ticks the given days (Sunday 0) and confirms. */
    protected static void applyTo(Activity screen, int... days) {
        // Clicks the options menu item through Robolectric's shadow, without opening the menu.
        shadowOf(screen).clickMenuItem(R.id.muNextStep);
        // Shows the dialog: ButterKnife's debounce, shared by every bound click, is undone by a
        // post that a view not yet shown would drop.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Indexed by day with Sunday at 0, which matches today(). A day outside 0 to 6 throws.
        int[] rows = {R.id.rlSun, R.id.rlMon, R.id.rlTues, R.id.rlWed, R.id.rlThur, R.id.rlFri, R.id.rlSat};
        for (int d : days) {
            dialog.findViewById(rows[d]).performClick();
            // Runs the main looper after each tick, so each row's posted work finishes before the
            // next click.
            ShadowLooper.idleMainLooper();
        }
        dialog.findViewById(R.id.ivConfirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the screen's set-point dialog, enters the values into the given fields and confirms. */
    protected static void setPoints(Activity screen, int[] fields, String... values) {
        screen.findViewById(R.id.ivSet).performClick();
        // Assumes the click showed its dialog synchronously; otherwise this would get an earlier
        // dialog or null.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < fields.length; i++)
            ((android.widget.TextView) dialog.findViewById(fields[i])).setText(values[i]);
        // The main looper is not run here; callers wait for the result themselves.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
