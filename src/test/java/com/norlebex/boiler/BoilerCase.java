/*
 * Helpers open screens as Android would after a click, wait until their data is in, and drive
 * dialogs and touches. The shared model reads the service's current boiler state, so assertions
 * compare the screens with it.
 */
package com.norlebex.boiler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.norlebex.CloudCase;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.BoilerData;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.thermostat.BoilerUI;
import com.norlebex.thermostat.ChooseLogoUI;
import com.norlebex.thermostat.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the boiler tests: a new user with one box bound, the boiler screen opened from the home
 * screen's tile, and the service's state read back through the app's own model.
 */
public abstract class BoilerCase extends CloudCase {
    /**
     * Shared by all boiler tests: the application context, and one CommonLogic that asks the
     * service directly.
     */
    protected static final Context app = RuntimeEnvironment.getApplication();
    protected static final CommonLogic model = new CommonLogic();

    /**
     * Starts the screen the given one went on to, as Android would, and waits until the calls its
     * start made are all answered: a screen that loads two things at once may show the first answer
     * (and hide its progress bar) while the other is still on its way.
     */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = open(type, intent);
        // Only CommonActivity screens can be checked for answered calls; any other screen is
        // returned at once.
        if (screen instanceof CommonActivity)
            waitFor(() -> answered((CommonActivity<?, ?>) screen));
        return screen;
    }

    /** Binds the box to a new signed-in user, taps the home screen's boiler tile, waits for data. */
    protected BoilerUI openBoiler(String boxId) {
        userWithBox(boxId);
        ChooseLogoUI home = open(ChooseLogoUI.class, null);
        // The tile answers once the box's devices have come in.
        waitFor(() -> home.findViewById(R.id.llBoiler).performClick() && shadowOf(home).peekNextStartedActivity() != null);
        BoilerUI ui = next(home, BoilerUI.class);
        // The work mode indexes winter, summer and standby in that order, so 1 gives
        // boiler_summer. A mode outside 0 to 2 throws.
        String mode = ui.getString(new int[]{R.string.boiler_winter, R.string.boiler_summer, R.string.boiler_standby}[boiler().getWorkMode()]);
        // The screen counts as loaded only when both the mode and the hot-water target match the
        // service.
        waitFor(() -> text(ui, R.id.tvBoilerMode).equals(mode) && text(ui, R.id.tvDHWTempTar).equals(boiler().getDhwTar()));
        return ui;
    }

    /** The boiler's data as the service now gives it. */
    protected static BoilerData boiler() {
        // toBlocking().first() waits for the first answer and throws if the call ends without one.
        return model.getBoilerData(app).toBlocking().first().getData();
    }

    /** Enters the password in the shown EnterPwdDialog and confirms it. */
    protected static void enterPassword(String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pass(0);
    }

    /** Clicks the button of the latest dialog that carries the given text. */
    protected static void clickDialogButton(int label) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Buttons are tried as positive, negative, then neutral. Missing ones are skipped, and the
        // first whose text equals the label is clicked.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button b = dialog.getButton(which);
            if (b != null && b.getText().toString().equals(app.getString(label))) {
                b.performClick();
                pass(0);
                return;
            }
        }
        // With no match, the test fails and names the label it looked for.
        throw new AssertionError("no button " + app.getString(label));
    }

    /** Touches the view down or up, as a finger would. */
    protected static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same moment, and no meta keys are held. The event is
        // recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
