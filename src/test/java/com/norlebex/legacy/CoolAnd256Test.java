/*
 * Drives the older cooling and set-point program screens against the service's .php paths, then
 * checks the service's copy of the program. A cooling day is read as 48 on/off slots packed in six
 * bytes and compared with what the bar view shows. A set-point day is read per slot as a progress
 * in 0..150. Several tests hold a screen's upload handler with a latch so a tap or drag queues
 * while the day changes, then release it to show the upload still goes to the day it was made on.
 * The last test edits time parts through the slot dialog and checks that neighbouring parts are
 * cut back.
 */
package com.norlebex.legacy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.norlebex.thermostat.BaseURL;
import com.norlebex.thermostat.MyHttp;
import com.norlebex.thermostat.MyView;
import com.norlebex.thermostat.Program197CoolUI2;
import com.norlebex.thermostat.Program256LandUI;
import com.norlebex.thermostat.Program256LandUI2;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.VerticalSeekBar;
import com.norlebex.widget.BarViewBeSmart177;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class CoolAnd256Test extends LegacyCase {

    static int coolSlot(int day, int slot) {
        return coolDay(day)[slot];
    }

    /** A cooling day's 48 slots, 0 or 1. */
    static int[] coolDay(int day) {
        JSONArray bytes = php("getProgram197Cool.php?deviceId=100002&day=" + day).optJSONArray("program");
        int[] slots = new int[48];
        for (int i = 0; i < 48; i++)
            slots[i] = bytes.optInt(i / 8) >> i % 8 & 1;
        return slots;
    }

    /** True when the cooling bars show the slots: 0 at 20, 1 at 40. */
    static boolean shows(BarViewBeSmart177 bars, int[] slots) {
        for (int i = 0; i < 48; i++)
            if (bars.getData().get(i) != (slots[i] + 1) * 20f)
                return false;
        return true;
    }

    /** Holds a screen's worker looper until the latch is counted down. */
    static CountDownLatch hold(Handler worker) {
        CountDownLatch latch = new CountDownLatch(1);
        // The posted task blocks the worker's looper, so everything posted to that handler
        // afterwards waits until countDown.
        worker.post(() -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        return latch;
    }

    /** Waits until the worker looper has handled what was queued before. */
    static void drain(Handler worker) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        worker.post(done::countDown);
        // Messages run in posting order, so when this one counts down everything queued earlier
        // has been handled. It never returns while the worker is held by hold().
        done.await();
    }

    static Intent coolBox(String deviceId) {
        return new Intent(RuntimeEnvironment.getApplication(), Program197CoolUI2.class).putExtra("deviceId", deviceId);
    }

    static JSONObject day256(int day) {
        return php("getProgram256.php?roomId=101&thModel=5&day=" + day);
    }

    /** The label Program256LandUI gives a set-point: progress 0..150 over 5.0..35.0. */
    static String label(int progress) {
        // For example, progress 75 gives 75/150 × 30 + 5 = 20.0, and progress 1 gives 5.2 once
        // rounded to one decimal.
        return "" + (float) Math.round(((float) progress / 150 * 30 + 5) * 10) / 10;
    }

    static Intent room256(Class<?> screen) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), screen);
        it.putExtra("ID", "101");
        it.putExtra("NAME", "Living room");
        it.putExtra("THMODEL", 5);
        // The day extra opens the screen on day 1, and THMODEL 5 matches the thModel that day256
        // queries.
        it.putExtra("day", 1);
        return it;
    }

    @Test
    public void coolingAndSetPointProgramsShowTheDayAndSendChanges() throws Exception {
        // Cooling: a tapped half hour flips on or off and the day is sent as six bytes.
        Program197CoolUI2 cool = start(Program197CoolUI2.class, coolBox("100002"));
        BarViewBeSmart177 bars = cool.findViewById(R.id.bvProgramCool);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so today is 0..6, the numbering
        // the day query takes here.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1, was = coolSlot(today, 30);
        // The bar must first show the stored slot so that the tap flips a known value: 0 becomes 1
        // and 1 becomes 0.
        waitFor(() -> bars.getData().get(30) == (was + 1) * 20f);
        tapBar(bars, 30);
        waitFor(() -> coolSlot(today, 30) == 1 - was);

        // Set-points: a dragged bar sends its half hour of the day chosen in the list.
        Program256LandUI p256 = start(Program256LandUI.class, room256(Program256LandUI.class));
        // Navigation item 3 is checked against the service's day 3.
        p256.getActionBar().setSelectedNavigationItem(3);
        JSONObject wed = day256(3);
        TextView t10 = p256.findViewById(R.id.tvTime10);
        waitFor(() -> t10.getText().toString().equals(label(wed.optInt("t10"))));
        VerticalSeekBar bar = p256.findViewById(R.id.vsbTime10);
        // The touch falls at 80% or 20% of the bar's height, by which side of 75, the middle of
        // 0..150, the stored value lies on.
        float y = bar.getHeight() * (wed.optInt("t10") > 75 ? 0.8f : 0.2f);
        touch(bar, bar.getWidth() / 2f, y);
        int sent = bar.getProgress();
        assertEquals(label(sent), t10.getText().toString());
        // The service must end up holding whatever progress the touch left.
        waitFor(() -> day256(3).optInt("t10") == sent);
    }

    @Test
    public void sunday256FetchesItsDay() throws Exception {
        // Sunday's value is Monday's plus one, wrapped below 150, so the two days differ and the
        // value on screen tells which day was loaded.
        int monday = day256(1).optInt("t0"), sunday = (monday + 1) % 150;
        // Writes slot 0 of day 0 straight through MyHttp, not through the screen.
        new MyHttp().httpPost(((BaseURL) RuntimeEnvironment.getApplication()).getBaseURL() + "setProgramTimeTemp256.php",
                Arrays.asList(new BasicNameValuePair("roomId", "101"), new BasicNameValuePair("day", "0"),
                        new BasicNameValuePair("time", "0"), new BasicNameValuePair("temp", "" + sunday)));
        Program256LandUI2 screen = start(Program256LandUI2.class, room256(Program256LandUI2.class));
        Field f = Program256LandUI2.class.getDeclaredField("time");
        f.setAccessible(true);
        // The private array is read once and polled, so only values written into this same array
        // are seen by the waits.
        int[] time = (int[]) f.get(screen);
        // Lets the loads started with the screen finish before the day is changed.
        settle(500);
        screen.getSupportActionBar().setSelectedNavigationItem(1);
        waitFor(() -> time[0] == monday);
        screen.getSupportActionBar().setSelectedNavigationItem(0);
        waitFor(() -> time[0] == sunday);
    }

    @Test
    public void coolTapsGoToTheDayTheyWereMadeOn() throws Exception {
        Program197CoolUI2 cool = start(Program197CoolUI2.class, coolBox("100002"));
        BarViewBeSmart177 bars = cool.findViewById(R.id.bvProgramCool);
        View pb = cool.findViewById(R.id.progressBar1);
        // The handler posts to the screen's upload worker, which the latch below holds.
        Handler worker = (Handler) ReflectionHelpers.getField(cool, "mUpdateProgramHandler");
        // A tap still queued when the day changes is sent as that day's program.
        pickDay(cool, 1);
        int[] tue = coolDay(2), wed = coolDay(3);
        // On this screen, list position 1 shows service day 2; likewise, position 2 shows day 3
        // and position 3 shows day 4.
        assertTrue(shows(bars, tue));
        CountDownLatch held = hold(worker);
        tapBar(bars, 30);
        // The tap waits on the held worker while the bars switch to Wednesday.
        pickDay(cool, 2);
        assertTrue(shows(bars, wed));
        held.countDown();
        // After the release, Tuesday's slot 30 is flipped and the progress bar is gone, while
        // Wednesday stays untouched.
        waitFor(() -> coolDay(2)[30] == 1 - tue[30] && pb.getVisibility() != View.VISIBLE);
        assertArrayEquals(wed, coolDay(3));

        // A tap on a day that failed to load sends nothing: the bars still hold another day.
        online(cool, false);
        // With the base URL at a closed port, the load for position 3 fails, so the bars keep
        // Wednesday's slots.
        pickDay(cool, 3);
        online(cool, true);
        int[] thu = coolDay(4);
        tapBar(bars, 30);
        // No upload starts, so the progress bar stays hidden. drain then shows that nothing queued
        // on the worker changed Thursday.
        assertNotEquals(View.VISIBLE, pb.getVisibility());
        drain(worker);
        assertArrayEquals(thu, coolDay(4));
    }

    @Test
    public void aRefusedCoolTapShowsTheWarning() throws Exception {
        Program197CoolUI2 cool = start(Program197CoolUI2.class, coolBox("100002"));
        BarViewBeSmart177 bars = cool.findViewById(R.id.bvProgramCool);
        // The warning and loading dialogs are taken from the screen's private fields.
        AlertDialog warning = (AlertDialog) ReflectionHelpers.getField(cool, "adwarming"), loading = (AlertDialog) ReflectionHelpers.getField(cool, "ad");
        waitFor(() -> !loading.isShowing());
        // The box is gone from the service, which refuses the update with error 1.
        ReflectionHelpers.setField(cool, "deviceId", "999999");
        tapBar(bars, 12);
        waitFor(warning::isShowing);
    }

    @Test
    public void aDayThatFailsToLoadIsToldAndTheLoadingDialogCloses() {
        start(Program256LandUI.class, room256(Program256LandUI.class).putExtra("ID", "999"));
        // A room id the service does not know makes the day load fail. The toast text and the
        // closed loading dialog must both be seen.
        waitFor(() -> "JASON ERROR".equals(ShadowToast.getTextOfLatestToast())
                && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The count is kept so that the second wait needs a new toast, not the first screen's
        // toast with the same text.
        int shown = ShadowToast.shownToastCount();
        start(Program256LandUI2.class, room256(Program256LandUI2.class).putExtra("ID", "999"));
        waitFor(() -> ShadowToast.shownToastCount() > shown && "JASON ERROR".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void setPointUploadsKeepTheirDayAndEndWithTheScreen() throws Exception {
        Program256LandUI p256 = start(Program256LandUI.class, room256(Program256LandUI.class));
        Handler uploads = (Handler) ReflectionHelpers.getField(p256, "mUpdateProgramHandler");
        // Position 5 is Friday, and its slot 20 is checked against the service. Saturday's slot 20
        // is kept to show afterwards that it did not change.
        p256.getActionBar().setSelectedNavigationItem(5);
        int fri = day256(5).optInt("t20"), sat = day256(6).optInt("t20");
        TextView t20 = p256.findViewById(R.id.tvTime20);
        waitFor(() -> t20.getText().toString().equals(label(fri)));
        // The drag's upload waits on the held worker while the list moves to Saturday.
        CountDownLatch held = hold(uploads);
        VerticalSeekBar bar = p256.findViewById(R.id.vsbTime20);
        touch(bar, bar.getWidth() / 2f, bar.getHeight() * (fri > 75 ? 0.8f : 0.2f));
        int sent = bar.getProgress();
        p256.getActionBar().setSelectedNavigationItem(6);
        held.countDown();
        waitFor(() -> day256(5).optInt("t20") == sent);
        assertEquals(sat, day256(6).optInt("t20"));

        // open and close drive this second screen through its lifecycle, so that its worker thread
        // can be watched ending.
        Program256LandUI shut = open(Program256LandUI.class, room256(Program256LandUI.class));
        // The upload handler only appears some time after the screen opens, so it is waited for
        // before its looper thread is taken.
        waitFor(() -> ReflectionHelpers.getField(shut, "mUpdateProgramHandler") != null);
        Thread looper = ((Handler) ReflectionHelpers.getField(shut, "mUpdateProgramHandler")).getLooper().getThread();
        close(shut);
        // Allows up to 5 seconds for the worker's looper thread to end after the screen closes.
        looper.join(5000);
        assertFalse(looper.isAlive());
    }

    @Test
    public void editedPartsEndWhereTheirNeighboursBegin() {
        Program256LandUI2 screen = start(Program256LandUI2.class, room256(Program256LandUI2.class));
        MyView[] v = (MyView[]) ReflectionHelpers.getField(screen, "mView");
        // Slots 4 to 7 get position 10, forming the part that the next two edits cut into.
        edit(v, 4, 8, 10);
        // Slot 7 was the last of the part 4 to 7, which now ends at 6.
        edit(v, 7, 10, 20);
        assertEquals(6, v[4].getMyViewPartEnd());
        // Slot 4 was the first of the part 4 to 6, which now begins at 5.
        edit(v, 1, 5, 25);
        assertEquals(5, v[6].getMyViewPartBegin());
    }

    /** Sets slots from to to-1 to temperature position temp through a slot's edit dialog. */
    static void edit(MyView[] v, int from, int to, int temp) {
        v[from].performClick();
        // Begin and end go in as hour index slot / 2 and minute index slot % 2. From 7 gives hour
        // index 3 and minute index 1; to 10 gives hour index 5 and minute index 0.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((Spinner) d.findViewById(R.id.spBeginH)).setSelection(from / 2);
        ((Spinner) d.findViewById(R.id.spBeginM)).setSelection(from % 2);
        ((Spinner) d.findViewById(R.id.spEndH)).setSelection(to / 2);
        ((Spinner) d.findViewById(R.id.spEndM)).setSelection(to % 2);
        ((Spinner) d.findViewById(R.id.spTemp)).setSelection(temp);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted, so the views are updated before the caller checks
        // them.
        ShadowLooper.idleMainLooper();
    }
}
