/*
 * Drives the boiler screen of box 100003 through its controls and checks each change against the
 * boiler's own state, read through boiler() and polled with waitFor until the write has landed.
 * The first test covers the summer/winter mode, the heating enable switch and the two set-point
 * buttons under an Italian default locale. The second covers the alarm display, the two-step
 * lockout reset and the temperature unit dialog. Millisecond spans are passed to pass between
 * steps, so that held buttons get time to repeat and refreshes come after the earlier writes.
 */
package com.norlebex.boiler;

import android.view.MotionEvent;
import android.view.View;

import com.norlebex.thermostat.BoilerUI;
import com.norlebex.thermostat.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BoilerControlTest extends BoilerCase {

    @Test
    public void modeHeatingAndSetPointsReachTheBoiler() {
        BoilerUI ui = openBoiler("100003");
        ui.findViewById(R.id.ivSummer).performClick();
        // The summer icon sends mode 1 and the winter icon mode 0. The test waits on the boiler
        // rather than on the screen, because that is where the write must end up.
        waitFor(() -> boiler().getWorkMode() == 1);
        assertEquals(ui.getString(R.string.boiler_summer), text(ui, R.id.tvBoilerMode));
        ui.findViewById(R.id.ivWinter).performClick();
        waitFor(() -> boiler().getWorkMode() == 0);

        // The switch flips the heating enable flag, which is what the request names.
        int enable = boiler().getWe();
        ui.findViewById(R.id.ivHS).performClick();
        // 1 - enable turns 0 into 1 and 1 into 0, so the check holds whichever state the boiler
        // starts in. The toast names the signal that goes with the old state.
        waitFor(() -> boiler().getWe() == 1 - enable);
        assertEquals(ui.getString(enable == 1 ? R.string.boiler_sent_heating_off_signal : R.string.boiler_sent_heating_start_signal),
                ShadowToast.getTextOfLatestToast());

        // Set-points go out with a dot whatever the phone's language; held, a button steps on
        // every half second, and the value shown is the one sent.
        int dhw = Math.round(Float.parseFloat(boiler().getRawDHWTemp()));
        int heat = Math.round(Float.parseFloat(boiler().getRawHeatTemp()));
        Locale locale = Locale.getDefault();
        // ITALY formats decimals with a comma, so a set-point formatted with the default locale
        // would fail the string comparisons with the boiler below.
        Locale.setDefault(Locale.ITALY);
        try {
            pass(10000);
            ui.findViewById(R.id.ivDHWTarget).performClick();
            View down = ui.findViewById(R.id.btDownBo);
            touch(down, MotionEvent.ACTION_DOWN, 1, 1);
            // Held for 1100 ms, the button gives its first step plus repeats at 500 and 1000 ms.
            // The DHW target therefore falls by at least three degrees, which is what the check
            // after the finally block asserts.
            pass(1100);
            touch(down, MotionEvent.ACTION_UP, 1, 1);
            // The value is captured before the three-second wait, so the boiler is compared with
            // what the screen showed when the finger lifted.
            String dhwShown = text(ui, R.id.tvDHWTempTar);
            pass(3000);
            waitFor(() -> boiler().getDhwTar().equals(dhwShown));

            ui.findViewById(R.id.ivHeatingTarget).performClick();
            View up = ui.findViewById(R.id.btUpBo);
            touch(up, MotionEvent.ACTION_DOWN, 1, 1);
            // Down and up with no pause in between give exactly one step, which is why the heating
            // target must end exactly one above its start.
            touch(up, MotionEvent.ACTION_UP, 1, 1);
            String heatShown = text(ui, R.id.tvHeatingTempTar);
            pass(3000);
            waitFor(() -> boiler().getTempTar().equals(heatShown));
        } finally {
            // Restored in finally so that later tests keep the default locale even if a wait
            // fails.
            Locale.setDefault(locale);
        }
        assertTrue(Math.round(Float.parseFloat(boiler().getRawDHWTemp())) <= dhw - 3);
        // The raw getter returns dotted text such as "36.0", hence the parse and round before the
        // comparison with heat + 1.
        assertEquals(heat + 1, Math.round(Float.parseFloat(boiler().getRawHeatTemp())));
        pass(10000);
        ui.findViewById(R.id.muRefresh).performClick();
        waitFor(() -> text(ui, R.id.tvHeatingTempTar).equals(boiler().getTempTar()));
    }

    @Test
    public void alarmInfoResetAndUnit() {
        BoilerUI ui = openBoiler("100003");
        // Box 100003 starts with error 4, shown as A04 and explained by the alarm_4 text.
        assertEquals("A04", text(ui, R.id.tvError));
        ui.findViewById(R.id.ivInformation).performClick();
        assertEquals(ui.getString(R.string.alarm_4), ShadowToast.getTextOfLatestToast());

        // A lockout is reset only after two confirmations.
        ui.findViewById(R.id.ivRS).performClick();
        // The first confirm only opens a second dialog whose message is the second confirmation
        // text; the reset is not sent yet.
        clickDialogButton(R.string.public_confirm);
        assertEquals(ui.getString(R.string.boiler_dialog_reset_confirm_2), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.R.id.message));
        clickDialogButton(R.string.public_confirm);
        waitFor(() -> boiler().getErr() == 0);
        pass(10000);
        ui.findViewById(R.id.muRefresh).performClick();
        // Once err is 0 and the screen is refreshed, the error text is empty and the reset icon is
        // INVISIBLE rather than GONE.
        waitFor(() -> text(ui, R.id.tvError).isEmpty());
        assertEquals(View.INVISIBLE, ui.findViewById(R.id.ivRS).getVisibility());

        int unit = boiler().getUnit();
        ui.findViewById(R.id.tempUnit).performClick();
        // The radio button clicked is the opposite of the current unit; the label check below
        // shows that 0 is ℃ and 1 is ℉.
        ShadowDialog.getLatestDialog().findViewById(unit == 0 ? R.id.rbFah : R.id.rbCen).performClick();
        clickDialogButton(R.string.public_confirm);
        waitFor(() -> boiler().getUnit() == 1 - unit);
        waitFor(() -> text(ui, R.id.tvTTC).equals(unit == 0 ? "℉" : "℃"));
    }
}
