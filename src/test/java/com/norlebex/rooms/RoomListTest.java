/*
 * Runs the room list against the service for real: listing and opening rooms, renaming from both
 * places, removing thermostats, and the away switch. Each test checks the screen and also rereads
 * the box through readBox, so a change is confirmed on the service and not only on screen. The
 * last test instead binds RoomListPresenter to a CommonLogic whose setMode fails, recording which
 * view methods are called.
 */
package com.norlebex.rooms;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.BesmartThermostat;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.RoomListPresenter;
import com.norlebex.mvp.view.RoomListView;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.RoomListUI;
import com.norlebex.thermostat.RoomUI196;

import org.junit.Test;

import java.net.ConnectException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import szacs.com.common.base.BaseResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RoomListTest extends RoomCase {

    /**
     * Returns null when the box has no thermostat with that id.
     */
    private static String name(WiFiBoxRespone box, String therId) {
        for (BesmartThermostat t : box.getThermostat())
            if (t.getId().equals(therId))
                return t.getName();
        return null;
    }

    /**
     * Maps each thermostat id to its mode; with a duplicate id, the last entry wins.
     */
    private static Map<String, Integer> modes(WiFiBoxRespone box) {
        Map<String, Integer> m = new HashMap<>();
        for (BesmartThermostat t : box.getThermostat())
            m.put(t.getId(), t.getMode());
        return m;
    }

    @Test
    public void listShowsTheBoxThermostatsAndOpensOne() {
        RoomListUI list = roomList("100001");
        WiFiBoxRespone box = readBox();
        assertEquals(box.getThermostat().size() + 1, rows(list).getCount()); // and the footer
        for (BesmartThermostat t : box.getThermostat())
            assertEquals(t.getName(), text(rows(list).getChildAt(row(list, t.getId())), R.id.tvRoomName));
        RoomUI196 room = room(list, "103");
        assertEquals(name(box, "103"), text(room, R.id.title));
        // Opening thermostat 103 stores model "3" as the current thermostat type.
        assertEquals("3", ParamsMapUtils.getCurrentTherType());
    }

    @Test
    public void renameFromTheListThenFromTheRoomDrawer() {
        RoomListUI list = roomList("100001");
        String old = name(readBox(), "102");
        // Menu item 0 of the swipe menu is edit.
        swipeMenu(list, row(list, "102"), 0);
        AlertDialog edit = dialog();
        assertEquals(old, ((EditText) edit.findViewById(R.id.etRoomName)).getText().toString());
        ((EditText) edit.findViewById(R.id.etRoomName)).setText("Den");
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the row to show the new name before reading the service, so the rename has
        // gone through.
        waitFor(() -> text(rows(list).getChildAt(row(list, "102")), R.id.tvRoomName).equals("Den"));
        assertEquals("Den", name(readBox(), "102"));

        RoomUI196 room = room(list, "102");
        assertEquals("Den", text(room, R.id.title));
        // Renames back to the old name from the room drawer, which leaves the box as it started.
        drawer(room, R.id.muSetting).performClick();
        AlertDialog again = dialog();
        ((EditText) again.findViewById(R.id.etRoomName)).setText(old);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(room, R.id.title).equals(old));
        // The room's own name in shared preferences is updated along with the title.
        assertEquals(old, SharedPreferenceUtils.getStringData("name", ""));
        assertEquals(old, name(readBox(), "102"));
    }

    @Test
    public void removeThermostatsTheLastAlsoSetsTheBoilerMode() {
        RoomListUI list = roomList("100004");
        String mode = readBox().getBoiler().getMode();
        // Removes the top row, menu item 1, and confirms.
        swipeMenu(list, 0, 1);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // One thermostat remains, shown as one row plus the footer; the boiler mode does not
        // change while any thermostat is left.
        waitFor(() -> readBox().getThermostat().size() == 1 && rows(list).getCount() == 2);
        assertEquals(mode, readBox().getBoiler().getMode());

        swipeMenu(list, 0, 1);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Removing the last thermostat closes the list.
        waitFor(list::isFinishing);
        assertTrue(readBox().getThermostat().isEmpty());
        // Once the box has no thermostats, its boiler mode is set to "2".
        assertEquals("2", readBox().getBoiler().getMode());
    }

    @Test
    public void awayForAllRoomsThenHomeRestoresTheirModes() {
        RoomListUI list = roomList("100001");
        Map<String, Integer> before = modes(readBox());
        list.findViewById(R.id.ssAwayHome).performClick();
        // The box's boiler is an OpenTherm one (model "2"): model 3 goes to 2, models 5 and 7 to 5.
        waitFor(() -> {
            Map<String, Integer> m = modes(readBox());
            return (before.get("103") == 3 || m.get("103") == 2)
                    && (before.get("101") == 4 || m.get("101") == 5) && (before.get("102") == 4 || m.get("102") == 5);
        });
        // The earlier mode of 101 is kept as text under "101WorkMode", which is what the second
        // tap restores from.
        assertEquals(before.get("101") + "", SharedPreferenceUtils.getStringData("101WorkMode", ""));
        assertTrue(SharedPreferenceUtils.getBooleanData("awayHome", false));

        list.findViewById(R.id.ssAwayHome).performClick();
        // The second tap must return every thermostat to exactly its earlier mode.
        waitFor(() -> modes(readBox()).equals(before));
        assertTrue(!SharedPreferenceUtils.getBooleanData("awayHome", true));
    }

    @Test
    public void aModeChangeThatFailsShowsTheError() {
        RoomListPresenter presenter = new RoomListPresenter();
        // bind returns the names of the view methods the presenter calls. This CommonLogic fails
        // every setMode call with a connection error.
        List<String> calls = bind(presenter, RoomListView.class, new CommonLogic() {
            @Override
            public Observable<BaseResponse<String>> setMode(Context context, Map<String, String> paramsMap) {
                return Observable.error(new ConnectException("Network is unreachable"));
            }
        });
        presenter.setMode(ParamsMapUtils.setModeParams(3, "101"));
        waitFor(() -> !calls.isEmpty());
        // A failed mode change makes exactly one call to the view, showErrorWithStatus.
        assertEquals(Collections.singletonList("showErrorWithStatus"), calls);
    }
}
