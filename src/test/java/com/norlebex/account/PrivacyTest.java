/*
 * Checks the privacy notice on the login screen's start. Declining closes it without agreeing, so
 * the next start asks again. Agreeing takes two confirms in one dialog, after which starts show no
 * new notice. It needs no cloud service, so it runs on the plain Robolectric runner.
 */
package com.norlebex.account;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.thermostat.LoginUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    private static AlertDialog start() {
        Robolectric.buildActivity(LoginUI.class).setup();
        // The notice is whatever dialog was shown last once the screen is set up.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the click queued, so the dialog's state is settled before the test
        // checks it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theStartAsksUntilTheUserAgrees() {
        AlertDialog notice = start();
        assertTrue(notice.isShowing());
        tap(notice, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(notice.isShowing());
        assertFalse(SharedPreferenceUtils.isAgreePrivacy());

        AlertDialog again = start();
        assertNotSame(notice, again);
        tap(again, DialogInterface.BUTTON_POSITIVE);
        // The terms page moves on to the privacy page; its confirm is the agreement.
        assertTrue(again.isShowing());
        assertFalse(SharedPreferenceUtils.isAgreePrivacy());
        tap(again, DialogInterface.BUTTON_POSITIVE);
        assertFalse(again.isShowing());
        assertTrue(SharedPreferenceUtils.isAgreePrivacy());

        start();
        // The latest dialog is still the one agreed to, so this start opened no new notice.
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
