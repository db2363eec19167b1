/*
 * Logs out from the home screen's drawer and checks that the session and the stored account fields
 * are emptied. It also checks that the app gets back to the login screen by way of the running
 * home screen.
 */
package com.norlebex.account;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.norlebex.CloudCase;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.thermostat.ChooseLogoUI;
import com.norlebex.thermostat.LoginUI;
import com.norlebex.thermostat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogoutTest extends CloudCase {

    @Test
    public void logOutFromTheHomeDrawerClearsTheSessionAndReturnsToLogin() throws Exception {
        userWithBox("100001");
        ActivityController<ChooseLogoUI> home = Robolectric.buildActivity(ChooseLogoUI.class).setup();
        home.get().findViewById(R.id.muLogOut).performClick();
        // Idling the main looper runs the work the click queued, so the confirmation dialog exists
        // before it is fetched.
        ShadowLooper.idleMainLooper();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("", ParamsMapUtils.getUserId());
        assertEquals("", ParamsMapUtils.getToken());
        assertEquals("", SharedPreferenceUtils.getStringData("boxId", ""));
        assertEquals("", SharedPreferenceUtils.getStringData("username", ""));

        // singleTop with CLEAR_TOP: Android hands the intent to the running home screen.
        Intent back = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(ChooseLogoUI.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The manifest's launch mode is checked so that handing the intent to this same screen
        // below matches what Android would do.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), ChooseLogoUI.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        // newIntent delivers the intent to the running home screen, which then starts LoginUI and
        // finishes itself.
        home.newIntent(back);
        assertEquals(LoginUI.class.getName(), shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.get().isFinishing());
    }
}
