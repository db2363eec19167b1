/*
 * Checks AddDeviceUI for a newly made user. A known id binds, becomes the current box and opens
 * the home screen, while a blank or unknown id changes nothing. Binding is confirmed twice: by the
 * activity that was started and by a second log-in.
 */
package com.norlebex.home;

import android.widget.TextView;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.thermostat.AddDeviceUI;
import com.norlebex.thermostat.ChooseLogoUI;
import com.norlebex.thermostat.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BindBoxTest extends HomeCase {

    @Test
    public void bindingABoxKeepsItAndOpensTheHomeScreen() {
        String name = newUser("secret1");
        AddDeviceUI add = start(AddDeviceUI.class, logIn(name, "secret1"));
        ((TextView) add.findViewById(R.id.etDevId)).setText("100002");
        click(add, R.id.btRegDev);
        waitFor(add::isFinishing);
        assertEquals(ChooseLogoUI.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        assertEquals("100002", ParamsMapUtils.getCurrentBoxId());
        // The service keeps the binding: the next log-in goes straight to the home screen.
        assertEquals(ChooseLogoUI.class.getName(), logIn(name, "secret1").getComponent().getClassName());
    }

    @Test
    public void anEmptyOrUnknownIdBindsNothing() {
        AddDeviceUI add = start(AddDeviceUI.class, logIn(newUser("secret1"), "secret1"));
        click(add, R.id.btRegDev);
        // The untouched empty field is refused on the screen itself; the status text is checked
        // with no wait.
        assertEquals(add.getString(R.string.add_device_device_id_cannot_be_blank), text(add.getWindow().getDecorView(), R.id.regDevStatus));

        ((TextView) add.findViewById(R.id.etDevId)).setText("999999");
        click(add, R.id.btRegDev);
        waitFor(() -> toasts().contains("Unknown WiFi box."));
        assertFalse(add.isFinishing());
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals("", ParamsMapUtils.getCurrentBoxId());
    }
}
