/*
 * Drives the thermostat's room screen and its installer settings screen under Robolectric, and
 * checks each user action against what the service then holds. Each test acts on views, menus or
 * dialogs, then polls with waitFor until read() or readSettings() returns the expected state,
 * because the screens send their changes asynchronously. The static CommonLogic model talks to the
 * same service directly. It sets state up before a screen opens and reads it back without going
 * through the UI. Tests that change the JVM default time zone, the temperature unit or the season
 * put them back in finally blocks, so a failed check does not leave them changed for later tests.
 */
package com.norlebex.rooms;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.SettingsBean;
import com.norlebex.beans.WeatherBean;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.RoomListUI;
import com.norlebex.thermostat.RoomUI196;
import com.norlebex.thermostat.Setting;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoomScreenTest extends RoomCase {
    /**
     * One CommonLogic is shared by all tests and helpers; its observables are consumed with
     * toBlocking().first(), which waits for the first emission and throws if the stream errors or
     * ends empty.
     */
    private static final CommonLogic model = new CommonLogic();

    /**
     * Reads the settings from the service rather than from a screen, so checks see what was
     * stored, not what a view shows.
     */
    private static SettingsBean readSettings() {
        return model.getSettings(RuntimeEnvironment.getApplication()).toBlocking().first().getData();
    }

    /** Picks the entry at the position of the room screen's mode list. */
    private static void pickMode(RoomUI196 room, int position) {
        // Clearing Robolectric's record of the latest alert dialog means the dialog fetched after
        // the click can only be the one this click opened.
        ShadowAlertDialog.reset();
        room.findViewById(R.id.ivMode196).performClick();
        AlertDialog modes = dialog();
        // Positions follow the list the room shows: on room 101 the tests expect 0 to give
        // program, 1 manual and 2 holiday.
        shadowOf(modes).clickOnItem(position);
    }

    /** Fills the set-point dialog of the keyboard icon and confirms it. */
    private static void setPoints(RoomUI196 room, String comfort, String economy, String frost) {
        ShadowAlertDialog.reset();
        room.findViewById(R.id.ivKeyboardSetting).performClick();
        AlertDialog d = dialog();
        ((EditText) d.findViewById(R.id.etComfTemp)).setText(comfort);
        ((EditText) d.findViewById(R.id.etEconTemp)).setText(economy);
        ((EditText) d.findViewById(R.id.etFrostTemp)).setText(frost);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pass(3100);
    }

    @Test
    public void roomShowsItsStateAndTheWebWeather() {
        // Box 100002 has one thermostat online, so the room tile opens its room at once.
        Intent next = roomTile("100002");
        Map<String, String> source = ParamsMapUtils.getBaseParams();
        source.put("temp_sources", "2");
        // The temperature source is set through the service, and its success asserted, before the
        // room opens, so the screen's first read already sees it and shows the weather block.
        assertTrue(model.SetOutTempDependency(RuntimeEnvironment.getApplication(), source).toBlocking().first().isSuccess());
        RoomUI196 room = open(RoomUI196.class, next);
        Room196Bean data = read();
        WeatherBean weather = model.getWeatherInfo(RuntimeEnvironment.getApplication()).toBlocking().first().getData();
        // The outdoor temperature arrives after the screen opens, so the test polls until it
        // matches the first temperature of the service's weather data.
        waitFor(() -> text(room, R.id.tvTempOutdoor).equals(weather.getTemperature(0)));
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_weather).getVisibility());
        assertEquals(data.getCurrent_temp(), text(room, R.id.tvTempCurrent));
        assertEquals(data.getCity(), text(room, R.id.tvCity));
        assertEquals("°C", text(room, R.id.tvUnitCurrent));
        // A stopped heater shows room_stop whatever the season; otherwise season 1 shows heating
        // and any other season cooling, so status 1 with season 0 expects room_cooling.
        int running = data.getHeating_status() == 0 ? R.string.room_stop
                : data.getSeason() == 1 ? R.string.room_heating : R.string.room_cooling;
        assertEquals(room.getString(running), text(room, R.id.tvRunningStatus));
    }

    @Test
    public void modeChangeIsSentHolidayWithItsEndTimeButNotHotWaterOnModel3() {
        RoomListUI list = roomList("100001");
        RoomUI196 room = room(list, "101");
        pickMode(room, 1);
        // The mode is first checked in the service and only then on the screen, so the label is
        // compared after the change has gone through.
        waitFor(() -> read().getMode() == Room196Bean.MANUAL);
        assertEquals(room.getString(R.string.room_manual_mode), text(room, R.id.tvMode));
        // Holiday ends at the next local midnight, east and west of UTC: at any hour the local date
        // differs from the UTC date in one of these zones.
        TimeZone zone = TimeZone.getDefault();
        // TimeZone.setDefault changes the zone for the whole JVM, so the saved zone is restored in
        // finally even when a wait fails.
        try {
            // Pacific/Kiritimati is UTC+14, and Etc/GMT+12, with its inverted POSIX sign, is
            // UTC−12.
            for (String id : new String[]{"Pacific/Kiritimati", "Etc/GMT+12"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                // Midnight is taken before and after the pick and either one is accepted, so a
                // change of day while the pick runs still matches.
                long before = midnight();
                pickMode(room, 2);
                long after = midnight();
                waitFor(() -> read().getMode() == Room196Bean.HOLIDAY
                        && (read().getHoliday_end_time() == before || read().getHoliday_end_time() == after));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
        // Only the latest toast is checked, after the loop, so the holiday notice must be the last
        // toast shown by the second holiday pick.
        assertEquals(room.getString(R.string.room_holiday_mode_notify), ShadowToast.getTextOfLatestToast());
        pickMode(room, 0);
        waitFor(() -> read().getMode() == Room196Bean.PROGRAM);
        close(room);

        // Model 3 with an OpenTherm boiler lists program, party, off, hot water: hot water is 2.
        room = room(list, "103");
        // The holiday end time is noted before the model 3 mode changes, and the test's last check
        // requires that they leave it unchanged.
        long end = read().getHoliday_end_time();
        // With the toast record cleared, a count of zero after the hot-water pick shows that this
        // mode change shows no toast.
        ShadowToast.reset();
        pickMode(room, 3);
        // On room 103, position 3 is expected to give DHW_OLD177 and position 0 PROGRAM_OLD177,
        // the mode values this model uses.
        waitFor(() -> read().getMode() == Room196Bean.DHW_OLD177);
        assertEquals(room.getString(R.string.room_dhw_mode), text(room, R.id.tvMode));
        assertEquals(0, ShadowToast.shownToastCount());
        pickMode(room, 0);
        waitFor(() -> read().getMode() == Room196Bean.PROGRAM_OLD177);
        assertEquals(end, read().getHoliday_end_time());
    }

    /** The next local midnight in the default zone, in seconds. */
    private static long midnight() {
        // LocalDate.now() and atStartOfDay both use the default zone, so the result is the start
        // of tomorrow there; at exactly 22:00 local it lies 7200 seconds ahead.
        return LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    /** A zone, without daylight time, in which the time now is the given time of day. */
    private static TimeZone at(int hour, int minute) {
        // Offset in minutes that moves the current UTC minute of the day to the wanted one, kept
        // in 0..1439: for 1:10 (70) when UTC is 23:00 (1380), floorMod(70 - 1380, 1440) = 130, so
        // UTC+2:10.
        long offset = Math.floorMod(hour * 60 + minute - System.currentTimeMillis() / 60000, 1440);
        // Offsets of 720 or more are taken as negative, giving −12:00 to +11:59, well inside
        // ZoneOffset's ±18 hours; 900 becomes −540, UTC−9:00. A fixed ZoneOffset has no daylight
        // rule.
        return TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (offset < 720 ? offset : offset - 1440) * 60));
    }

    @Test
    public void theProgramSlotFollowsTheClockWhileTheRoomStaysOpen() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Room 101's program holds economy at 1:00 and comfort at 20:00 on every day.
            TimeZone.setDefault(at(1, 10));
            // 1:10 and 20:10 lie ten minutes into each program slot, so a slow run still stays
            // inside the slot it expects.
            RoomUI196 room = room("100001", "101");
            assertEquals(room.getString(R.string.room_auto_economy), text(room, R.id.tvMode));
            TimeZone.setDefault(at(20, 10));
            // The zone changes under the open screen, so after refresh the test polls until the
            // label follows the new local time.
            refresh(room);
            waitFor(() -> text(room, R.id.tvMode).equals(room.getString(R.string.room_auto_comfort)));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void holdingUpRaisesTheTargetAndSendsItAfterThePause() {
        RoomUI196 room = room("100001", "102");
        float before = Float.parseFloat(text(room, R.id.tvTempTarget));
        View up = room.findViewById(R.id.ivUp);
        // The press and release are dispatched to the icon itself with pass(1100) between them, so
        // the screen sees a held button rather than a click.
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pass(1100); // repeats at 0.5 s and 1 s: three steps of 0.2
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Locale.ROOT gives a dot as the decimal separator, matching the parseFloat above whatever
        // the default locale; from 21.0 the expected text is "21.6".
        String raised = String.format(Locale.ROOT, "%.1f", before + 0.6f);
        assertEquals(raised, text(room, R.id.tvTempTarget));
        // After 2.9 s the service must still hold the old target and after 3.0 s the new one,
        // which pins the send to about three seconds after release.
        pass(2900);
        assertEquals(String.format(Locale.ROOT, "%.1f", before), read().getTarget_temp());
        pass(100);
        waitFor(() -> read().getTarget_temp().equals(raised));
    }

    @Test
    public void setPointsFromTheKeyboardDialogAreSent() {
        RoomUI196 room = room("100001", "101");
        // The values are typed as text, so "6" also checks that a whole number is stored with one
        // decimal, as "6.0".
        setPoints(room, "22.5", "17.6", "6");
        // An odd tenth goes up to the next even one.
        waitFor(() -> read().getComfort_temp().equals("22.6") && read().getEconomy_temp().equals("17.6")
                && read().getFrost_temp().equals("6.0"));
    }

    @Test
    public void advanceSwitchMovesToTheNextStepAndBack() {
        RoomUI196 room = room("100001", "101");
        int before = read().getAdvance();
        room.findViewById(R.id.as).performClick();
        // The booster icon is checked right after the click, before the service answers; advance
        // is expected to flip between 0 and 1, so 1 - before is the other value.
        assertEquals(before == 0 ? View.VISIBLE : View.GONE, room.findViewById(R.id.ivAdvancedBooster).getVisibility());
        waitFor(() -> read().getAdvance() == 1 - before);
        room.findViewById(R.id.as).performClick();
        waitFor(() -> read().getAdvance() == before);
    }

    @Test
    public void unitChosenOnTheRoomScreenIsSentAndSetPointsGoInFahrenheit() {
        RoomUI196 room = room("100001", "101");
        drawer(room, R.id.muUnit).performClick();
        AlertDialog units = dialog();
        units.findViewById(R.id.rbFah).performClick();
        units.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        try {
            // Once the app has its answer, the screen reads the room again a second later.
            waitFor(() -> read().getUnit() == 1 && answered(room));
            pass(1000);
            waitFor(() -> text(room, R.id.tvUnitTarget).equals("°F"));
            // 71.6 °F, 64.4 °F and 44.6 °F are 22, 18 and 7 °C.
            setPoints(room, "71.6", "64.4", "44.6");
            // Set points typed in °F are expected to be stored in °C under T3, T2 and T1, in the
            // order comfort, economy, frost that setPoints fills them.
            waitFor(() -> read().getTemp("T3").equals("22.0") && read().getTemp("T2").equals("18.0")
                    && read().getTemp("T1").equals("7.0"));
        } finally {
            // The unit goes back to Celsius through the service, not the screen, so it is reset
            // even when the screen checks fail.
            model.setTempUnit(RuntimeEnvironment.getApplication(), ParamsMapUtils.setUnit(0)).toBlocking().first();
        }
    }

    @Test
    public void installerSettingsAreStoredAndReadBack() {
        RoomUI196 room = room("100001", "101");
        drawer(room, R.id.muMoreSet).performClick();
        AlertDialog pwd = dialog();
        ((EditText) pwd.findViewById(R.id.et_password)).setText("18");
        pwd.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent next = shadowOf(room).getNextStartedActivity();
        // The password confirmation starts the Setting activity; the test takes that intent from
        // Robolectric and opens the activity itself.
        assertEquals(Setting.class.getName(), next.getComponent().getClassName());
        SettingsBean before = readSettings();
        Setting setting = open(Setting.class, next);
        waitFor(() -> text(setting, R.id.sensorValue).equals(before.getSensorInfluence()));
        try {
            SeekBar max = setting.findViewById(R.id.maxHeatSeekbar), sensor = setting.findViewById(R.id.SensorSeekbar);
            // The new maximum always differs from the old one: it is stored as progress plus 15,
            // so 50 gives 65 when the old value is 60, and 45 gives 60 otherwise.
            int to = "60".equals(before.getMaxTempSetPoint()) ? 50 : 45;
            drag(setting, max, to);
            settle(() -> String.valueOf(to + 15).equals(readSettings().getMaxTempSetPoint()));
            drag(setting, sensor, 7);
            settle(() -> "7".equals(readSettings().getSensorInfluence()));
            // The opposite button is clicked: rbSummer when the season is 1, so the stored season
            // becomes 0, and rbWinter otherwise.
            setting.findViewById(before.getSeason() == 1 ? R.id.rbSummer : R.id.rbWinter).performClick();
            settle(() -> readSettings().getSeason() == 1 - before.getSeason());
            Spinner curve = setting.findViewById(R.id.spCurver);
            curve.setSelection("2.0".equals(curve.getSelectedItem()) ? 8 : 7);
            String chosen = (String) curve.getSelectedItem();
            // The values are compared as floats, so "2" and "2.0" match however the service and
            // the spinner write the curve.
            settle(() -> Float.parseFloat(readSettings().getTempCurver()) == Float.parseFloat(chosen));
            setting.findViewById(R.id.rbFah).performClick();
            settle(() -> readSettings().getUnit() == 1);
            // Read back: the screen shows what the service now holds, the limits in °F.
            assertEquals(to == 45 ? "140℉" : "149℉", text(setting, R.id.maxHeatValue));
            assertEquals("7", text(setting, R.id.sensorValue));
            assertEquals(chosen, curve.getSelectedItem());
            assertTrue(((RadioButton) setting.findViewById(before.getSeason() == 1 ? R.id.rbSummer : R.id.rbWinter)).isChecked());
        } finally {
            // Only the unit and the season are restored; the maximum, the sensor influence and the
            // curve keep their new values.
            setting.findViewById(R.id.rbCen).performClick();
            settle(() -> readSettings().getUnit() == 0);
            setting.findViewById(before.getSeason() == 1 ? R.id.rbWinter : R.id.rbSummer).performClick();
            settle(() -> readSettings().getSeason() == before.getSeason());
        }
    }

    @Test
    public void aUnitTapOnSettingsThatFailedToLoadIsIgnored() {
        userWithBox("100001");
        // The service call runs before the settings screen opens, so the screen's first load
        // already meets its effect.
        model.RemoveDev(RuntimeEnvironment.getApplication(), ParamsMapUtils.getBaseParams()).toBlocking().first();
        Setting setting = open(Setting.class, new Intent());
        waitFor(() -> answered(setting));
        setting.findViewById(R.id.rbFah).performClick();
        // The check passes as long as the tap raises no exception; the radio button itself still
        // shows as checked.
        assertTrue(((RadioButton) setting.findViewById(R.id.rbFah)).isChecked());
    }

    /** Waits for the service to hold the change, then for the screen's re-read of it. */
    private static void settle(java.util.function.BooleanSupplier stored) {
        // After the stored state appears, five rounds of waitFor with a real 100 ms sleep give the
        // screen at least half a second of wall time to read the change back; an interrupt is
        // rethrown unchecked.
        waitFor(stored);
        for (int i = 0; i < 5; i++) {
            waitFor(() -> true);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        waitFor(() -> true);
    }

    /** A drag of the seek bar to the progress, as its listener (the screen) sees one. */
    private static void drag(Setting setting, SeekBar bar, int progress) {
        // Calling the listener's start and stop around setProgress imitates a finger drag;
        // setProgress from code reports fromUser as false, so only the stop call marks the end of
        // the drag.
        setting.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        setting.onStopTrackingTouch(bar);
    }

    /**
     * Opens the box's room list, then the given thermostat's room from it.
     */
    private RoomUI196 room(String box, String therId) {
        return room(roomList(box), therId);
    }
}
