package com.norlebex.account;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norlebex.CloudCase;
import com.norlebex.beans.UserInfoBean;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.thermostat.AddDeviceUI;
import com.norlebex.thermostat.LoginUI;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.RegisterUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends CloudCase {

    private static void fill(Activity form, int id, String value) {
        ((TextView) form.findViewById(id)).setText(value);
    }

    /** Fills the form's account fields, the repeats alike, and taps Register. */
    private static void submit(RegisterUI form, String name, String password, String email) {
        fill(form, R.id.etRegUN, name);
        fill(form, R.id.etRegUP, password);
        fill(form, R.id.etRegReUP, password);
        fill(form, R.id.etRegEmail, email);
        fill(form, R.id.etRegConfirmEmail, email);
        form.findViewById(R.id.btReg).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The dialog of the shown fragment, or null. */
    private static AlertDialog shown(Activity form, String tag) {
        DialogFragment f = (DialogFragment) form.getFragmentManager().findFragmentByTag(tag);
        return f == null ? null : (AlertDialog) f.getDialog();
    }

    private static void confirm(Activity form, String tag) {
        shown(form, tag).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void signUpSendsTheFormAndTheNewUserCanLogIn() {
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        login.findViewById(R.id.textViewSignUp).performClick();
        RegisterUI form = start(RegisterUI.class, shadowOf(login).getNextStartedActivity());
        String name = "reg" + System.nanoTime() % 100000000;
        fill(form, R.id.etRegCity, "Roma");
        fill(form, R.id.etRegAdd, "Via Po 1");
        submit(form, name, "secret1", name + "@example.com");
        confirm(form, "termsAndConditions");
        confirm(form, "privacy");
        AlertDialog consents = shown(form, "allowConditions");
        ((CompoundButton) consents.findViewById(R.id.rbPCYES_one)).setChecked(true);
        ((CompoundButton) consents.findViewById(R.id.rbPCNO_two)).setChecked(true);
        ((CompoundButton) consents.findViewById(R.id.cb)).setChecked(true);
        confirm(form, "allowConditions");
        waitFor(form::isFinishing);

        Intent next = logIn(name, "secret1");
        assertEquals(AddDeviceUI.class.getName(), next.getComponent().getClassName());
        assertEquals("Roma", SharedPreferenceUtils.getStringData("city", ""));
        assertEquals("Via Po 1", SharedPreferenceUtils.getStringData("address", ""));
        UserInfoBean info = new CommonLogic().getUserInfo(RuntimeEnvironment.getApplication())
                .toBlocking().first().getData();
        assertEquals("1", info.getAllowProcessPersonalInfo());
        assertEquals("0", info.getAllowPushMsg());
        assertEquals("1", info.getAllowProcessArt9());
    }

    @Test
    public void aBadFieldShowsWhyAndSendsNothingAndATakenNameShowsTheServiceMessage() {
        RegisterUI form = start(RegisterUI.class, new Intent());
        String[][] bad = {
                {"", "secret1", "a@example.com", "please input username"},
                {"someone", "abc", "a@example.com", "Password must be a group of alphabet or digit, length from 6 to 40 bytes."},
                {"someone", "secret1", "a.example.com", "Email format error."}};
        for (String[] b : bad) {
            submit(form, b[0], b[1], b[2]);
            assertEquals(b[3], ShadowToast.getTextOfLatestToast());
            assertNull(shown(form, "termsAndConditions"));
        }

        String taken = newUser("secret1");
        submit(form, taken, "secret1", taken + "@example.com");
        confirm(form, "termsAndConditions");
        confirm(form, "privacy");
        AlertDialog consents = shown(form, "allowConditions");
        ((CompoundButton) consents.findViewById(R.id.rbPCYES_one)).setChecked(true);
        ((CompoundButton) consents.findViewById(R.id.rbPCYES_two)).setChecked(true);
        ((CompoundButton) consents.findViewById(R.id.cb)).setChecked(true);
        confirm(form, "allowConditions");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvRegInfo) != null);
        assertEquals("Username already exists.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvRegInfo));
        assertFalse(form.isFinishing());
    }
}
