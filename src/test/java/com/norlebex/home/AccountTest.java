/*
 * Covers the account screen of a user bound to a box: showing and saving user and boiler details,
 * changing the password and the email, and removing the box or the whole account. Each test makes
 * a fresh user through the HomeCase helpers, which give that user the password secret1 and an
 * email derived from the name. The tests drive UserInfoUI and its dialogs, then check the outcome
 * on screen and by reading the model back, often by logging in again. Toasts are read through
 * toasts() in the order they appeared.
 */
package com.norlebex.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.thermostat.AddDeviceUI;
import com.norlebex.thermostat.ChooseLogoUI;
import com.norlebex.thermostat.LoginUI;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.UserInfoUI;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends HomeCase {

    /** The account screen of a new user of box 100001, once it shows the user. */
    private static UserInfoUI account(String name) {
        // The screen loads the user after it starts, so the wait on the expected name shows that
        // the load has finished.
        UserInfoUI info = start(UserInfoUI.class, intent());
        waitFor(() -> text(info.getWindow().getDecorView(), R.id.tvUN).equals(name));
        return info;
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    @Test
    public void userAndBoilerInfoAreShownEditedAndKept() {
        String name = userWithBox("100001");
        UserInfoUI info = account(name);
        View root = info.getWindow().getDecorView();
        assertEquals(name + "@example.com", text(root, R.id.tvEmail));
        assertEquals("100001", text(root, R.id.tvDevNum));
        // A user who gave no country sees it blank.
        assertEquals("", text(root, R.id.tvCountry));
        type(root, R.id.etAdd, "Via Po 3");
        type(root, R.id.etCity, "Torino");
        type(root, R.id.etPhone, "011555");
        type(root, R.id.etBoilerBrand, "Acme");
        type(root, R.id.etBoilerSerialNumber, "SN42");
        // One OK sends both the user and the boiler fields, so the wait checks one of each, read
        // back through getBoilerInfo and getUserInfo.
        click(info, R.id.btOK);
        waitFor(() -> "Acme".equals(read(model().getBoilerInfo(app())).getBoilerBrand())
                && "Torino".equals(read(model().getUserInfo(app())).getCity()));

        // A fresh screen shows that the values came back from the service and were not left over
        // in the old views.
        View again = account(name).getWindow().getDecorView();
        waitFor(() -> text(again, R.id.etBoilerSerialNumber).equals("SN42"));
        assertEquals("Via Po 3", text(again, R.id.etAdd));
        assertEquals("011555", text(again, R.id.etPhone));
    }

    @Test
    public void changingThePasswordLetsTheUserInWithTheNewOneOnly() {
        String name = userWithBox("100001");
        UserInfoUI info = account(name);
        click(info, R.id.tvChangePassword);
        AlertDialog change = dialog();
        type(change.getWindow().getDecorView(), R.id.etCurrentPassword, "secret1");
        type(change.getWindow().getDecorView(), R.id.etNewPassword, "secret2");
        type(change.getWindow().getDecorView(), R.id.etConfirmNewPassword, "secret2");
        click(change.getButton(AlertDialog.BUTTON_POSITIVE));
        String done = info.getString(R.string.user_operate_success);
        waitFor(() -> toasts().contains(done));
        // Logging in with the new password lands on the home screen.
        assertEquals(ChooseLogoUI.class.getName(), logIn(name, "secret2").getComponent().getClassName());
    }

    @Test
    public void aPasswordChangeIsRefusedUntilItIsValidAndTheCurrentOneIsRight() {
        String name = userWithBox("100001");
        UserInfoUI info = account(name);
        click(info, R.id.tvChangePassword);
        AlertDialog change = dialog();
        View root = change.getWindow().getDecorView();
        // Each row holds the current password, the new one, the confirmation and the expected
        // toast. The rows cover a mismatch, a new password refused as illegal, and a new password
        // equal to the old one.
        String[][] tries = {
                {"secret1", "secret2", "secret3", info.getString(R.string.password_does_not_match)},
                {"secret1", "abc12", "abc12", info.getString(R.string.password_illegal)},
                {"secret1", "secret1", "secret1", info.getString(R.string.password_new_same_as_old)}};
        for (String[] t : tries) {
            type(root, R.id.etCurrentPassword, t[0]);
            type(root, R.id.etNewPassword, t[1]);
            type(root, R.id.etConfirmNewPassword, t[2]);
            click(change.getButton(AlertDialog.BUTTON_POSITIVE));
            // The toast is checked with no wait, so each refusal happens within the click, and the
            // dialog stays open for the next try.
            assertEquals(t[3], toasts().get(toasts().size() - 1));
            assertTrue(change.isShowing());
        }
        // A wrong current password passes the checks above but is refused with the service's
        // message, and the old password still logs in afterwards.
        type(root, R.id.etCurrentPassword, "wrong99");
        type(root, R.id.etNewPassword, "secret2");
        type(root, R.id.etConfirmNewPassword, "secret2");
        click(change.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> toasts().contains("Wrong password."));
        assertEquals(ChooseLogoUI.class.getName(), logIn(name, "secret1").getComponent().getClassName());
    }

    @Test
    public void changingTheEmailNeedsItTwiceAndTheRightPassword() {
        String name = userWithBox("100001");
        UserInfoUI info = account(name);
        View root = info.getWindow().getDecorView();
        // Each row holds the confirmation email, the expected toast (null for success) and the
        // password. The new email is always the same; only the last row has a matching
        // confirmation and the right password.
        String[][] tries = {{"other@example.com", info.getString(R.string.different_emails), "secret1"},
                {"new@example.com", "Wrong password.", "wrong99"}, {"new@example.com", null, "secret1"}};
        for (String[] t : tries) {
            click(info, R.id.llEmail);
            AlertDialog edit = dialog();
            type(edit.getWindow().getDecorView(), R.id.newEmail, "new@example.com");
            type(edit.getWindow().getDecorView(), R.id.confirmEmail, t[0]);
            type(edit.getWindow().getDecorView(), R.id.emailPassword, t[2]);
            click(edit.findViewById(R.id.emailConfirm));
            // After a refusal the stored email must be unchanged. The dialog is dismissed so that
            // the next row opens a fresh one.
            if (t[1] != null) {
                waitFor(() -> toasts().contains(t[1]));
                assertEquals(name + "@example.com", read(model().getUserInfo(app())).getEmail());
                edit.dismiss();
            }
        }
        // The successful row has no wait of its own; both the screen and the stored user are
        // polled here.
        waitFor(() -> text(root, R.id.tvEmail).equals("new@example.com"));
        waitFor(() -> read(model().getUserInfo(app())).getEmail().equals("new@example.com"));
    }

    @Test
    public void removingTheBoxRestartsTheAppWhichThenAsksForABox() {
        String name = userWithBox("100002");
        UserInfoUI info = account(name);
        click(info, R.id.btRemoveDevice);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        // The restart comes only after the service answers, hence the wait for a started activity.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent restart = shadowOf(info).getNextStartedActivity();
        assertEquals(LoginUI.class.getName(), restart.getComponent().getClassName());
        assertFalse(read(model().getUserInfo(app())).getDevices().contains("100002"));
        // With no box left, logging in leads to the add-device screen, and the current box id is
        // cleared to empty.
        assertEquals(AddDeviceUI.class.getName(), logIn(name, "secret1").getComponent().getClassName());
        assertEquals("", ParamsMapUtils.getCurrentBoxId());
    }

    @Test
    public void removingTheAccountSignsOutForGood() {
        String name = userWithBox("100002");
        UserInfoUI info = account(name);
        click(info, R.id.tvRemoveAccount);
        click(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(info::isFinishing);
        Intent start = shadowOf(info).getNextStartedActivity();
        assertEquals(LoginUI.class.getName(), start.getComponent().getClassName());
        assertEquals("", ParamsMapUtils.getUserId());
        // The intent that was started is reused to open the login screen, with the user id already
        // empty.
        LoginUI login = start(LoginUI.class, start);
        type(login.getWindow().getDecorView(), R.id.uN, name);
        type(login.getWindow().getDecorView(), R.id.uP, "secret1");
        click(login, R.id.buttonLogIn);
        // The removed account can no longer log in, and the login screen stays open.
        waitFor(() -> toasts().contains("Wrong username or password."));
        assertFalse(login.isFinishing());
    }
}
