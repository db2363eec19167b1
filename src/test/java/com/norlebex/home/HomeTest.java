/*
 * Exercises the home screen against the service. With box 100001 it checks the boiler tile, the
 * outside temperature and the room data fetched ahead, where the boiler and room tiles lead, and
 * the heating status of room rows whatever the season. With box 100002, where a single room is
 * online, it checks polling over the screen's lifecycle and that the room tile goes straight to
 * that room.
 */
package com.norlebex.home;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.BesmartThermostat;
import com.norlebex.beans.BoilerData;
import com.norlebex.beans.GloabalBean;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.thermostat.BoilerUI;
import com.norlebex.thermostat.ChooseLogoUI;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.RoomListUI;
import com.norlebex.thermostat.RoomUI196;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends HomeCase {

    @Test
    public void theHomeScreenShowsTheBoxDevicesAndOpensTheirScreens() {
        userWithBox("100001");
        // The web weather as the outside temperature source.
        Map<String, String> source = ParamsMapUtils.getBaseParams();
        source.put("temp_sources", "2");
        model().SetOutTempDependency(app(), source).toBlocking().first();
        // The room entered last, whose data the home screen fetches ahead for the room screen.
        SharedPreferenceUtils.setStringData("therId", "101");
        // Clearing the cached room and boiler data means the later wait on them being non-null
        // proves that this screen fetched them.
        GloabalBean.getInstance().setRoom196Bean("101", null);
        GloabalBean.getInstance().setBoilerData(null);

        ChooseLogoUI home = start(ChooseLogoUI.class, intent());
        View root = home.getWindow().getDecorView();
        waitFor(() -> root.findViewById(R.id.llWiFiBox).getVisibility() != View.VISIBLE && GloabalBean.getInstance().getBoilerData() != null
                && GloabalBean.getInstance().getRoom196Bean("101") != null);
        assertEquals(View.VISIBLE, root.findViewById(R.id.llBoiler).getVisibility());
        assertEquals(home.getString(R.string.room_and_boiler_control_boiler), text(root, R.id.tvBoilerChoice));
        assertEquals(View.GONE, root.findViewById(R.id.llLowPower).getVisibility());
        BoilerData boiler = GloabalBean.getInstance().getBoilerData();
        // The two expected strings are one reading, since 9.0 × 1.8 + 32 = 48.2, so which one
        // applies depends only on the boiler's unit.
        assertEquals(boiler.getUnit() == 1 ? "48.2" : "9.0", boiler.getTempOut());
        // The cached comfort temperature must match a fresh read from the service, not merely be
        // present.
        assertEquals(read(model().getRoomData196(app())).getComfort_temp(), GloabalBean.getInstance().getRoom196Bean("101").getComfort_temp());

        click(home, R.id.llBoiler);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BoilerUI.class.getName(), next.getComponent().getClassName());
        // Rooms online: the thermostats rule the boiler.
        assertFalse(next.getBooleanExtra("canControl", true));
        // With several rooms online the room tile opens the list, unlike box 100002 below, whose
        // one room opens directly.
        click(home, R.id.rlRoom);
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomListUI.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void roomTilesOfAnOpenThermBoilerShow177ThermostatsHeatingInAnySeason() {
        userWithBox("100001");
        SharedPreferenceUtils.setStringData("therId", "102");
        // The service's current season is kept so it can be set back at the end, since the
        // service's state outlives the test.
        int season = read(model().getRoomData196(app())).getSeason();
        model().setSeason(app(), ParamsMapUtils.setSeasonParams(0)).toBlocking().first();
        RoomListUI list = start(RoomListUI.class, intent());
        ListView rows = list.findViewById(R.id.room_listview);
        // More than three rows means the list is filled far enough for the first three to be
        // checked.
        waitFor(() -> rows.getAdapter() != null && rows.getCount() > 3);
        for (int i = 0; i < 3; i++) {
            BesmartThermostat t = (BesmartThermostat) rows.getItemAtPosition(i);
            // A fresh row view is built from the adapter for each position, so the status text is
            // the one the adapter sets for that thermostat.
            View row = rows.getAdapter().getView(i, null, rows);
            String status = text(row, R.id.tvHeatingStatus);
            // With the season set to 0, thermostat 102 must still read heating. 101 follows its
            // own season: 1 reads heating, anything else reads cooling.
            if (t.getId().equals("102"))
                assertEquals(list.getString(R.string.room_list_heating), status);
            else if (t.getId().equals("101"))
                assertEquals(list.getString(t.getSeason() == 1 ? R.string.room_list_heating : R.string.room_list_cooling), status);
        }
        model().setSeason(app(), ParamsMapUtils.setSeasonParams(season)).toBlocking().first();
    }

    @Test
    public void afterAPauseAndResumeTheHomeScreenPollsOnceAndStopsWithTheScreen() {
        userWithBox("100002");
        TestScheduler clock = new TestScheduler();
        // Timed work on the computation scheduler now runs only when the test moves this clock, so
        // polls cannot fire on their own.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        try {
            ActivityController<ChooseLogoUI> home = Robolectric.buildActivity(ChooseLogoUI.class, intent()).setup();
            home.pause().resume();
            // A poll asks for the box's devices from the thread that moves the clock.
            Thread test = Thread.currentThread();
            AtomicInteger polls = new AtomicInteger();
            // TestScheduler runs due actions on the thread that calls it, so counting only
            // observables started on the test thread counts the polls and leaves out other work.
            RxJavaHooks.setOnObservableStart((o, f) -> {
                if (Thread.currentThread() == test)
                    polls.incrementAndGet();
                return f;
            });
            // Runs what is due at time zero without moving the clock. The resume must have queued
            // exactly one poll.
            clock.triggerActions();
            assertEquals(1, polls.get());
            home.pause().stop();
            // After stop, 40 simulated seconds pass and no further poll may start.
            clock.advanceTimeBy(40, TimeUnit.SECONDS);
            assertEquals(1, polls.get());
            home.destroy();
        } finally {
            // Resets the hooks so later tests get the real schedulers and no counting hook.
            RxJavaHooks.reset();
        }
    }

    @Test
    public void withOneRoomOnlineTheRoomTileOpensThatRoom() {
        ChooseLogoUI home = home("100002");
        click(home, R.id.rlRoom);
        assertEquals(RoomUI196.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The room tile also stores that room as current: id 201, the name the service gives the
        // box's first thermostat, and type 10.
        assertEquals("201", ParamsMapUtils.getCurrentTherId());
        assertEquals(read(model().getDevicesOnBox(app())).getThermostat().get(0).getName(), ParamsMapUtils.getCurrentTherName());
        assertEquals("10", ParamsMapUtils.getCurrentTherType());
    }
}
