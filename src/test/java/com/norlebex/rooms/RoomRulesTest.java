/*
 * Registers the test with the default EventBus, so the events that AdjustT1T2T3Fragment and
 * WorkModeFragment post when confirmed can be collected in posted. Each helper clears posted,
 * shows the fragment on a bare Activity, clicks through its dialog and reads the first event. The
 * other tests call Room196Bean and RoomDataBean directly.
 */
package com.norlebex.rooms;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.gson.Gson;
import com.norlebex.CloudCase;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.RoomDataBean;
import com.norlebex.event.BaseEvent;
import com.norlebex.event.ModeEvent;
import com.norlebex.event.TempEvent;
import com.norlebex.fragment.AdjustT1T2T3Fragment;
import com.norlebex.fragment.WorkModeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the room jobs rest on: set-point limits and units, mode codes per model. No service
 * is needed; it extends CloudCase only so that the service's address is set before the app first
 * loads it, whichever test of the run comes first.
 */
public class RoomRulesTest extends CloudCase {
    private Activity host;
    private final List<BaseEvent> posted = new ArrayList<>();

    @Subscribe
    public void on(BaseEvent event) {
        posted.add(event);
    }

    @Before
    public void listen() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Registered for each test and unregistered after it, so only the current test receives
        // events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /** Confirms the set-point dialog filled with the values; the event it posts, or null. */
    private TempEvent confirm(int unit, String comfort, String economy, String frost) {
        // Cleared first, so index 0 is this dialog's event.
        posted.clear();
        // The fragment takes frost, economy and comfort in that order, the reverse of this
        // helper's parameters.
        AdjustT1T2T3Fragment.newInstance(frost, economy, comfort, unit, "5").show(host.getFragmentManager(), "t");
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return posted.isEmpty() ? null : (TempEvent) posted.get(0);
    }

    /** The mode code each entry of the mode list posts. */
    private int[] codes(boolean openTherm, String model) {
        List<Integer> codes = new ArrayList<>();
        // Continues only while every earlier index produced a code. With four items, indices 0 to
        // 3 each add a code, index 4 adds nothing, and the next check, 5 against 4, ends the loop.
        for (int i = 0; i == codes.size(); i++) {
            posted.clear();
            // Each entry gets a freshly shown dialog, so one click cannot affect the next.
            WorkModeFragment.newInstance(openTherm, model).show(host.getFragmentManager(), "m");
            ShadowLooper.idleMainLooper();
            AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
            if (i < shadowOf(list).getItems().length) {
                shadowOf(list).clickOnItem(i);
                codes.add(((ModeEvent) posted.get(0)).getMode());
            }
            // Dismisses the dialog before the next one is shown.
            list.dismiss();
        }
        return codes.stream().mapToInt(Integer::intValue).toArray();
    }

    @Test
    public void setPointDialogKeepsTheShownUnitsRangeAndOrderAndSendsCelsius() {
        TempEvent c = confirm(0, "22.5", "18", "7");
        // An odd tenth goes up to the next even one, the thermostat's step.
        assertEquals("22.6", c.getCenComfort());
        assertEquals("18.0", c.getCenEconomic());
        assertEquals("7.0", c.getCenFrost());
        // Refused in turn: a comfort above 35, an economy of 21 above a comfort of 20, and a frost
        // equal to economy, so the order must be strict.
        assertNull(confirm(0, "36", "18", "7"));
        assertNull(confirm(0, "20", "21", "7"));
        assertNull(confirm(0, "22", "18", "18"));

        // Fahrenheit entries convert to Celsius: 71.6 becomes 22.0, 64.4 becomes 18.0 and 44.6
        // becomes 7.0.
        TempEvent f = confirm(1, "71.6", "64.4", "44.6");
        assertEquals("22.0", f.getCenComfort());
        assertEquals("18.0", f.getCenEconomic());
        assertEquals("7.0", f.getCenFrost());
        // 95 ℉ is accepted as 35.0, along with a frost of 32 ℉; 96 ℉ and a frost of 31 ℉ are
        // refused.
        assertEquals("35.0", confirm(1, "95", "64.4", "32").getCenComfort());
        assertNull(confirm(1, "96", "64.4", "44.6"));
        assertNull(confirm(1, "71.6", "64.4", "31"));
    }

    @Test
    public void targetStepsKeepFrostBelowEconomyBelowComfortAndShowInFahrenheit() {
        Room196Bean b = new Room196Bean();
        b.setComfort_temp("35.0");
        b.setEconomy_temp("18.0");
        b.setFrost_temp("17.8");
        // T3 is comfort, T2 economy and T1 frost, stepped in 0.2 degrees. Comfort is already 35.0
        // and cannot go up. Raising frost from 17.8 would reach economy's 18.0, and lowering
        // economy would reach frost's 17.8, so all three stay as they are.
        b.TempUp("T3");
        b.TempUp("T1");
        b.TempDown("T2");
        assertEquals("35.0", b.getTemp("T3"));
        assertEquals("17.8", b.getTemp("T1"));
        assertEquals("18.0", b.getTemp("T2"));
        // Stepping away from the neighbouring value works: frost goes from 17.8 to 17.6 and
        // comfort from 35.0 to 34.8.
        b.TempDown("T1");
        b.TempDown("T3");
        assertEquals("17.6", b.getTemp("T1"));
        assertEquals("34.8", b.getTemp("T3"));

        b.setUnit(1);
        b.setComfort_temp("21.5");
        // With unit 1, the comfort getter shows Fahrenheit, 21.5 × 1.8 + 32 = 70.7, while getTemp
        // keeps the Celsius value.
        assertEquals("70.7", b.getComfort_temp());
        assertEquals("21.5", b.getTemp("T3"));
    }

    @Test
    public void nextProgramPointReadsTheSeasonsProgramAndAMissingOne() {
        Gson gson = new Gson();
        // Seven days of 48 slots each, with heating all 1 and cooling all 2, so the value found
        // shows which program was read.
        String heat = gson.toJson(Collections.nCopies(7, Collections.nCopies(48, 1)));
        String cool = gson.toJson(Collections.nCopies(7, Collections.nCopies(48, 2)));
        // Model 3 reports heating as season 0.
        RoomDataBean room = gson.fromJson("{\"model\":\"3\",\"season\":\"0\",\"program_heat\":" + heat
                + ",\"program_cool\":" + cool + "}", RoomDataBean.class);
        assertEquals(1, room.getNextProgramPoint()[2]);
        room = gson.fromJson("{\"model\":\"5\",\"season\":\"0\",\"program_heat\":" + heat + "}", RoomDataBean.class);
        // With season "0" and only a heating program, model 5 gives all four entries as zero.
        assertArrayEquals(new int[]{0, 0, 0, 0}, room.getNextProgramPoint());
    }

    @Test
    public void modeListCodesFollowTheModel() {
        // Model "5" on OpenTherm offers codes 0 to 5; model "10" without OpenTherm offers 0 to 4;
        // model "7" offers 0, 3, 4 and 5.
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5}, codes(true, "5"));
        assertArrayEquals(new int[]{0, 1, 2, 3, 4}, codes(false, "10"));
        assertArrayEquals(new int[]{0, 3, 4, 5}, codes(true, "7"));
        // Model 3 numbers its modes apart: party 1, hot water 2, off 3.
        assertArrayEquals(new int[]{0, 1, 3, 2}, codes(true, "3"));
        // Without OpenTherm, model "3" drops the hot water entry, code 2.
        assertArrayEquals(new int[]{0, 1, 3}, codes(false, "3"));
    }
}
