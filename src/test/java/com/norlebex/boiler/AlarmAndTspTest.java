/*
 * Opens the boiler's technical screen behind a password. It checks the alarm history, including a
 * box with no alarms, and it reads and writes a TSP value. What the screens show is compared with
 * what the service returns through the model.
 */
package com.norlebex.boiler;

import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.thermostat.BoilerTechnicalUI;
import com.norlebex.thermostat.BoilerUI;
import com.norlebex.thermostat.ChooseTSPUI;
import com.norlebex.thermostat.ErrorListUI;
import com.norlebex.thermostat.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AlarmAndTspTest extends BoilerCase {

    private BoilerTechnicalUI technical() {
        BoilerUI boilerUI = openBoiler("100001");
        boilerUI.findViewById(R.id.muTechnical).performClick();
        enterPassword("18");
        return next(boilerUI, BoilerTechnicalUI.class);
    }

    /** Date, time, code and description of a row of the alarm list. */
    private static String row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row for the position.
        View v = list.getAdapter().getView(position, null, list);
        // Empty fields still get a separator, so a row with no description ends in a bar.
        return text(v, R.id.tvErrDate) + "|" + text(v, R.id.tvErrTime) + "|" + text(v, R.id.tvErrCode) + "|" + text(v, R.id.tvErrDis);
    }

    @Test
    public void alarmHistoryWithItsTexts() {
        BoilerTechnicalUI tech = technical();
        tech.findViewById(R.id.llAlarmCode).performClick();
        ErrorListUI ui = next(tech, ErrorListUI.class);
        ListView list = ui.findViewById(R.id.list);
        // Waiting for exactly two rows makes sure the list has filled from the service before any
        // row is read.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("2026-11-02|07:41|E04|" + ui.getString(R.string.alarm_4), row(list, 0));

        // A boiler with no alarm answers with the service's "N", "A", "R" row, read as "No alarm record".
        model.BindDevice(app, ParamsMapUtils.getBindParams("100002", "0")).toBlocking().first();
        // Binding another box and storing its id sends the next alarm request, made from the same
        // technical screen, to that box.
        SharedPreferenceUtils.setStringData("boxId", "100002");
        tech.findViewById(R.id.llAlarmCode).performClick();
        ErrorListUI empty = next(tech, ErrorListUI.class);
        ListView none = empty.findViewById(R.id.list);
        waitFor(() -> none.getAdapter().getCount() == 1);
        assertEquals("No|alarm|record|", row(none, 0));
    }

    @Test
    public void tspReadAndSetBehindTheMakersPassword() {
        BoilerTechnicalUI tech = technical();
        tech.findViewById(R.id.llTsp).performClick();
        enterPassword("53");
        ChooseTSPUI ui = next(tech, ChooseTSPUI.class);
        Spinner spinner = ui.findViewById(R.id.spTsp);
        // The list opens on TSP 3, shown as its number, two spaces and its text.
        assertEquals("3  " + ui.getString(R.string.tsp_3), spinner.getSelectedItem());
        // The last TSP the list offers is read and set as the first is.
        spinner.setSelection(spinner.getCount() - 1);
        assertEquals("20  " + ui.getString(R.string.tsp_20), spinner.getSelectedItem());
        String value = model.getTspValue(app, "20").toBlocking().first().getData();
        waitFor(() -> text(ui, R.id.tvTspValue).equals(value));

        // The new value is one above the current one, so 45 gives 46 and the write shows as a
        // change. The value must parse as an int.
        String other = String.valueOf(Integer.parseInt(value) + 1);
        ((android.widget.EditText) ui.findViewById(R.id.etTspValue)).setText(other);
        ui.findViewById(R.id.btSetTsp).performClick();
        waitFor(() -> text(ui, R.id.tvTspValue).equals(other));
        // Reading again through the model confirms that the service took the value, not only the
        // screen.
        assertEquals(other, model.getTspValue(app, "20").toBlocking().first().getData());
    }
}
