/*
 * Drives RoomUI177 for thermostat 103 on box 100001 and checks each action against the state the
 * service then stores under ROOM. The actions are mode choice, a set-point step, the levels
 * dialog, the installer-code menu, the schedule launch and the season switch. study builds the
 * launch Intent, open starts the screen and waits out its start-up loads, chooseMode picks an
 * entry from the mode dialog, and mode reads back the stored mode. Writes land asynchronously, so
 * checks poll through waitFor, and each test destroys its controller at the end.
 */
package com.norlebex.legacy;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlebex.thermostat.Program177LandUI2;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.RoomUI177;
import com.norlebex.thermostat.Setting;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoomUI177Test extends LegacyCase {
    /**
     * This query for the room's stored state is what every check in this class reads.
     */
    static final String ROOM = "getRoomData177.php?therId=103&deviceId=100001";

    /** The Intent a room list would build for thermostat 103 (model 3) of box 100001. */
    static Intent study(String uid) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), RoomUI177.class);
        it.putExtra("ID", "103");
        it.putExtra("therId", "103");
        it.putExtra("NAME", "Study");
        it.putExtra("uid", uid);
        // The model goes in as the string "3" here, while the schedule Intent built from this
        // screen carries THMODEL as an int.
        it.putExtra("thModel", "3");
        it.putExtra("BOILERSTYLE", "2");
        it.putExtra("deviceId", "100001");
        return it;
    }

    /** Opens the room screen and waits until both loads of its start have been shown. */
    static ActivityController<RoomUI177> open(String uid) {
        ActivityController<RoomUI177> c = Robolectric.buildActivity(RoomUI177.class, study(uid)).setup();
        // "Milano" in the city view marks the first load as shown, and settle then gives the
        // second load time before the test acts.
        waitFor(() -> text(c.get().getWindow().getDecorView(), R.id.tvCity).equals("Milano"));
        settle(400);
        return c;
    }

    static void chooseMode(RoomUI177 room, int item) {
        room.findViewById(R.id.ivMode177).performClick();
        // The latest dialog is taken as the mode list that ivMode177 opens, and the item index
        // picks an entry from it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    static String mode() {
        return php(ROOM).optString("mode");
    }

    @Test
    public void roomShowsTheThermostatAndSetsItsModeAndLevel() throws Exception {
        ActivityController<RoomUI177> c = open(boilerHeating("100001"));
        RoomUI177 room = c.get();
        View v = room.getWindow().getDecorView();
        assertEquals(php(ROOM).optString("tempNow"), text(v, R.id.tvTempNow));
        assertTrue(text(v, R.id.tvHeatingStatus).length() > 0);

        // The index on screen differs from the stored code: item 3 shows the DHW mode and stores
        // "2", while item 0 stores "0".
        chooseMode(room, 3);
        assertEquals(room.getString(R.string.room_dhw_mode), text(v, R.id.tvMode));
        waitFor(() -> mode().equals("2"));

        chooseMode(room, 0);
        waitFor(() -> mode().equals("0"));
        boolean comfort = text(v, R.id.tvMode).equals(room.getString(R.string.room_auto_comfort));
        int whole = Integer.parseInt(text(v, R.id.tvTempSet)), tenths = Integer.parseInt(text(v, R.id.tvTempSetFloat));
        // This is the expected value after one 0.2 step up; for example 20.6 becomes "20.6"+0.2 =
        // "20.8", and 20.8 rolls over to "21.0".
        String raised = tenths >= 8 ? (whole + 1) + ".0" : whole + "." + (tenths + 2);
        room.findViewById(R.id.btUp).performClick();
        assertEquals(raised, text(v, R.id.tvTempSet) + "." + text(v, R.id.tvTempSetFloat));
        // The raised value is stored under comfT when auto comfort is shown and under saveT
        // otherwise.
        waitFor(() -> php(ROOM).optString(comfort ? "comfT" : "saveT").equals(raised));

        // The levels dialog sends the levels of the season shown (model 3 reports "1" for cooling).
        boolean heating = php(ROOM).optString("season").equals("0");
        room.findViewById(R.id.ivKeyboardSetting).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) d.findViewById(R.id.etComfTemp)).setText(heating ? "21.4" : "25.4");
        ((TextView) d.findViewById(R.id.etEconTemp)).setText(heating ? "18.2" : "23.2");
        ((TextView) d.findViewById(R.id.etFrostTemp)).setText("7.2");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's posted work before polling the service.
        ShadowLooper.idleMainLooper();
        waitFor(() -> {
            JSONObject o = php(ROOM);
            return heating ? o.optString("comfT").equals("21.4") && o.optString("saveT").equals("18.2")
                    && o.optString("frostT").equals("7.2")
                    : o.optString("coolT3").equals("25.4") && o.optString("coolT2").equals("23.2");
        });
        c.pause().stop().destroy();
    }

    @Test
    public void menusOpenTheirScreensAndTheSeasonSwitchIsKept() throws Exception {
        ActivityController<RoomUI177> c = open(userIdWithBox("100001"));
        RoomUI177 room = c.get();

        // More settings asks for the installer code; a wrong one only says so.
        for (String code : new String[]{"17", "18"}) {
            room.onOptionsItemSelected(new RoboMenuItem(R.id.muMoreSet));
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            ((TextView) d.findViewById(R.id.et_password)).setText(code);
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals(room.getString(R.string.boiler_tech_password_error), ShadowToast.getTextOfLatestToast());
        Intent setting = shadowOf(room).getNextStartedActivity();
        assertEquals(Setting.class.getName(), setting.getComponent().getClassName());
        assertEquals("103", setting.getStringExtra("therId"));
        assertNull(shadowOf(room).getNextStartedActivity());

        // The schedule gets the model as the number Program177LandUI2 reads.
        room.onOptionsItemSelected(new RoboMenuItem(R.id.muSchedule));
        Intent schedule = shadowOf(room).getNextStartedActivity();
        assertEquals(Program177LandUI2.class.getName(), schedule.getComponent().getClassName());
        // getInt must read 3, so the model reaches the schedule as an int and not as the string
        // the room screen received.
        assertEquals(3, schedule.getExtras().getInt("THMODEL"));

        // The season switch is sent and comes back on the next load.
        int menu = php(ROOM).optInt("seasonMenu"), next = menu == 1 ? 0 : 1;
        room.findViewById(next == 1 ? R.id.tvHeat : R.id.tvCool).performClick();
        waitFor(() -> php(ROOM).optInt("seasonMenu") == next);
        c.pause().stop().destroy();
    }
}
