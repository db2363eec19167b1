/*
 * Drives the login screen against the cloud service. A right password stores the session and opens
 * the add-device or home screen, depending on whether a box is bound. A wrong password shows the
 * service's message and stores nothing, remember me fills in the next start until logout, and the
 * forgotten-password link stays hidden.
 */
package com.norlebex.account;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.norlebex.CloudCase;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.thermostat.AddDeviceUI;
import com.norlebex.thermostat.ChooseLogoUI;
import com.norlebex.thermostat.LoginUI;
import com.norlebex.thermostat.Logout;
import com.norlebex.thermostat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends CloudCase {

    /** Fills the login screen and taps Log in. */
    static void submit(LoginUI login, String name, String password, boolean remember) {
        ((TextView) login.findViewById(R.id.uN)).setText(name);
        ((TextView) login.findViewById(R.id.uP)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBoxRemMe)).setChecked(remember);
        // The remember box is set either way above, so a box left checked by an earlier remembered
        // login cannot carry into this one.
        login.findViewById(R.id.buttonLogIn).performClick();
    }

    @Test
    public void logInStoresTheSessionBindsThePushIdAndRoutesByBox() {
        String name = newUser("secret1");
        ActivityController<LoginUI> controller = Robolectric.buildActivity(LoginUI.class).setup();
        submit(controller.get(), name, "secret1", false);
        // Login completes asynchronously, and the screen finishing is the sign that it succeeded
        // and moved on.
        waitFor(controller.get()::isFinishing);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // With no box bound yet, the user is sent to AddDeviceUI.
        assertEquals(AddDeviceUI.class.getName(), next.getComponent().getClassName());
        assertEquals(name, SharedPreferenceUtils.getStringData("username", ""));
        assertEquals(name + "@example.com", SharedPreferenceUtils.getStringData("email", ""));
        assertFalse(ParamsMapUtils.getUserId().isEmpty());
        assertFalse(ParamsMapUtils.getToken().isEmpty());

        // The login screen goes away at once; the push id must still reach the service.
        controller.pause().stop().destroy();
        // The push-id bind writes its result to the log under this tag. The wait ends once any
        // entry appears, and the first entry's message must be empty.
        waitFor(() -> !ShadowLog.getLogsForTag("同步CID UID结果 ").isEmpty());
        List<ShadowLog.LogItem> bind = ShadowLog.getLogsForTag("同步CID UID结果 ");
        assertEquals("", bind.get(0).msg);

        bindBox("100001");
        // After a box is bound, the same login goes to the home screen instead and stores the box
        // id.
        next = logIn(name, "secret1");
        assertEquals(ChooseLogoUI.class.getName(), next.getComponent().getClassName());
        assertEquals("100001", SharedPreferenceUtils.getStringData("boxId", ""));
    }

    @Test
    public void aWrongPasswordShowsTheServiceMessageAndStoresNothing() {
        String name = newUser("secret1");
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        submit(login, name, "secret2", false);
        // The toast appears only after the service has answered, so the test waits for it instead
        // of checking right after the click.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong username or password.", ShadowToast.getTextOfLatestToast());
        // Staying open with an empty user id shows that the failed login stored no session.
        assertFalse(login.isFinishing());
        assertEquals("", ParamsMapUtils.getUserId());
    }

    @Test
    public void rememberMeFillsTheNextStartUntilLogout() {
        String name = newUser("secret1");
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        submit(login, name, "secret1", true);
        waitFor(login::isFinishing);

        // A fresh login screen reads back the remembered name, password and check state.
        LoginUI again = Robolectric.buildActivity(LoginUI.class).setup().get();
        View root = again.getWindow().getDecorView();
        assertEquals(name, text(root, R.id.uN));
        assertEquals("secret1", text(root, R.id.uP));
        assertTrue(((CheckBox) again.findViewById(R.id.checkBoxRemMe)).isChecked());

        // Once Lgot returns true, a new login screen starts with an empty name and an unchecked
        // box.
        assertTrue(new Logout().Lgot(RuntimeEnvironment.getApplication()));
        LoginUI afterLogout = Robolectric.buildActivity(LoginUI.class).setup().get();
        assertEquals("", text(afterLogout.getWindow().getDecorView(), R.id.uN));
        assertFalse(((CheckBox) afterLogout.findViewById(R.id.checkBoxRemMe)).isChecked());
    }

    /** No reset page or endpoint exists, so the start screen offers none. */
    @Test
    public void forgotPasswordIsNotOffered() {
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        assertEquals(View.GONE, login.findViewById(R.id.textViewForget).getVisibility());
    }
}
