/*
 * Checks which passwords EnterPwdDialog accepts for which target screen. It shows the dialog over
 * a LoginUI, types a password and looks for a started activity. 18 opens both the technical screen
 * and the TSP screen, and 53 opens only the TSP screen. A refused password starts nothing and
 * toasts the error text.
 */
package com.norlebex.boiler;

import com.norlebex.dialog.EnterPwdDialog;
import com.norlebex.thermostat.BoilerTechnicalUI;
import com.norlebex.thermostat.ChooseTSPUI;
import com.norlebex.thermostat.LoginUI;
import com.norlebex.thermostat.Program196DHWUI2;
import com.norlebex.thermostat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PasswordGateTest extends BoilerCase {

    /**
     * Returns the class name of the started activity, or null if the dialog started none.
     * getNextStartedActivity also removes that intent from the queue, so each call sees only its
     * own start.
     */
    private static String opened(LoginUI host, Class<?> target, String password) {
        new EnterPwdDialog(host, target).show();
        enterPassword(password);
        android.content.Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void installerOpensAllMakerOnlyTheTsp() {
        LoginUI host = Robolectric.buildActivity(LoginUI.class).setup().get();
        assertEquals(BoilerTechnicalUI.class.getName(), opened(host, BoilerTechnicalUI.class, "18"));
        assertEquals(ChooseTSPUI.class.getName(), opened(host, ChooseTSPUI.class, "18"));
        assertEquals(ChooseTSPUI.class.getName(), opened(host, ChooseTSPUI.class, "53"));
        // Reset so that the toast checked next must come from this refusal.
        ShadowToast.reset();
        assertNull(opened(host, Program196DHWUI2.class, "53"));
        assertEquals(host.getString(R.string.boiler_tech_password_error), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        assertNull(opened(host, BoilerTechnicalUI.class, "81"));
        assertEquals(host.getString(R.string.boiler_tech_password_error), ShadowToast.getTextOfLatestToast());
    }
}
