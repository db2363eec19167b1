/*
 * Test base for the room screens. roomTile walks from AddDeviceUI to the home screen and hands
 * back the Intent its room tile starts. roomList and room then open each next screen from the
 * Intent the previous one started, waiting on the list's adapter or the room's progress bar. The
 * remaining helpers find rows, swipe their menus, pick drawer items, fetch the latest dialog, and
 * read the box and thermostat straight from the service to compare with the screens.
 */
package com.norlebex.rooms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.norlebex.CloudCase;
import com.norlebex.beans.BesmartThermostat;
import com.norlebex.beans.GloabalBean;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.thermostat.AddDeviceUI;
import com.norlebex.thermostat.ChooseLogoUI;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.RoomListUI;
import com.norlebex.thermostat.RoomUI196;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Rooms tests: a new user binds a box on AddDeviceUI, taps the home screen's room tile and goes
 * on through the room list into a room. Every screen opened is closed after the test, so none is
 * left listening on the EventBus.
 */
public abstract class RoomCase extends CloudCase {
    /** Signs a new user in, binds the box and taps the home screen's room tile. */
    protected Intent roomTile(String box) {
        AddDeviceUI add = open(AddDeviceUI.class, logIn(newUser("secret1"), "secret1"));
        ((TextView) add.findViewById(R.id.etDevId)).setText(box);
        add.findViewById(R.id.btRegDev).performClick();
        waitFor(add::isFinishing);
        // The Intent AddDeviceUI started last is opened as the home screen.
        ChooseLogoUI home = open(ChooseLogoUI.class, shadowOf(add).getNextStartedActivity());
        String enter = home.getString(R.string.room_and_boiler_enter_room);
        // Waits until the tile reads the enter-room text, so the tap hits the tile in that state.
        waitFor(() -> text(home, R.id.tvRoomChoice).equals(enter));
        home.findViewById(R.id.rlRoom).performClick();
        // Returns the Intent without opening it, so callers choose how to open the next screen.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The room list of the box, once its thermostats are shown. */
    protected RoomListUI roomList(String box) {
        RoomListUI list = open(RoomListUI.class, roomTile(box));
        waitFor(() -> rows(list).getAdapter() != null && rows(list).getCount() > 0);
        return list;
    }

    protected static ListView rows(RoomListUI list) {
        return list.findViewById(R.id.room_listview);
    }

    /** The list position of the thermostat. */
    protected static int row(RoomListUI list, String therId) {
        for (int i = 0; i < rows(list).getCount(); i++) {
            BesmartThermostat t = (BesmartThermostat) rows(list).getItemAtPosition(i);
            // Skips rows whose item is null, such as a row without data.
            if (t != null && t.getId().equals(therId))
                return i;
        }
        throw new AssertionError("no row " + therId);
    }

    /** Swipes the row to the left and taps its menu item (0 edit, 1 delete). */
    protected static void swipeMenu(RoomListUI list, int position, int index) {
        ListView rows = rows(list);
        // Child views are counted from the first visible row, so the row must be on screen or this
        // returns null.
        View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
        // Starts at 80% of the width at the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f, x = rows.getWidth() * 0.8f;
        long t = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms later, half the width to the left. With a width of 1000, the finger
        // goes from 800 to 300.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x - rows.getWidth() / 2f, y, 0));
        // The row's second child is its swipe menu, which must be showing before its item is
        // clicked.
        View menu = ((ViewGroup) row).getChildAt(1);
        assertEquals(View.VISIBLE, menu.getVisibility());
        ((ViewGroup) menu).getChildAt(index).performClick();
        waitFor(() -> true);
    }

    /** Taps the list row of the thermostat and opens the room screen it starts. */
    protected RoomUI196 room(RoomListUI list, String therId) {
        int i = row(list, therId);
        // Clicks the row view at that position, passing the position as the item id.
        rows(list).performItemClick(rows(list).getChildAt(i), i, i);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RoomUI196.class.getName(), next.getComponent().getClassName());
        RoomUI196 room = open(RoomUI196.class, next);
        // Waits both for the room's data to be in the global bean and for the upload progress bar
        // to clear.
        waitFor(() -> GloabalBean.getInstance().getRoom196Bean(therId) != null
                && room.findViewById(R.id.pbUploading).getVisibility() == View.GONE);
        return room;
    }

    /** A drawer item of the screen (the toolbar has its own muSetting). */
    protected static View drawer(Activity screen, int id) {
        // Searching only inside right_drawer avoids matching the toolbar's view with the same id.
        return screen.findViewById(R.id.right_drawer).findViewById(id);
    }

    /** The dialog shown last, once the main looper has run. */
    protected static AlertDialog dialog() {
        // The wait covers a dialog shown by work still queued after the click.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Pressing muRefresh once the 10 s pause after a change is over. */
    protected static void refresh(Activity screen) {
        pass(10000);
        drawer(screen, R.id.muRefresh).performClick();
    }

    /** The current thermostat as the service reports it now, read through the app's model. */
    protected static Room196Bean read() {
        // Blocks until the first response and throws if the observable fails.
        return new CommonLogic().getRoomData196(RuntimeEnvironment.getApplication()).toBlocking().first().getData();
    }

    /** The box as the service reports it now. */
    protected static WiFiBoxRespone readBox() {
        return new CommonLogic().getDevicesOnBox(RuntimeEnvironment.getApplication()).toBlocking().first().getData();
    }
}
