/*
 * Signs users up through the registration form, which leads through three dialog fragments in
 * turn: terms, privacy and consents. Tests check that the consents given come back on the account
 * screen and that a new user gets no earlier user's box. Bad fields stop the form before any
 * dialog opens, and a taken name brings back the service's message. The consent dialog also keeps
 * its language across a recreated screen.
 */
package com.norlebex.account;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norlebex.CloudCase;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.fragment.AllowConditions;
import com.norlebex.thermostat.AddDeviceUI;
import com.norlebex.thermostat.LoginUI;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.RegisterUI;
import com.norlebex.thermostat.UserInfoUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends CloudCase {

    private static void fill(Activity form, int id, String value) {
        ((TextView) form.findViewById(id)).setText(value);
    }

    /** Fills the form's account fields, the repeats alike, and taps Register. */
    private static void submit(RegisterUI form, String name, String password, String email) {
        fill(form, R.id.etRegUN, name);
        fill(form, R.id.etRegUP, password);
        // The repeat fields get the same values, so a mismatch between them never causes a
        // rejection.
        fill(form, R.id.etRegReUP, password);
        fill(form, R.id.etRegEmail, email);
        fill(form, R.id.etRegConfirmEmail, email);
        form.findViewById(R.id.btReg).performClick();
        // Idling lets the click's queued work, such as showing the first dialog, finish before the
        // caller looks.
        ShadowLooper.idleMainLooper();
    }

    /** The dialog of the shown fragment, or null. */
    private static AlertDialog shown(Activity form, String tag) {
        DialogFragment f = (DialogFragment) form.getFragmentManager().findFragmentByTag(tag);
        // Returns null when no fragment has the tag; the bad-field checks rely on this to show
        // that no dialog opened.
        return f == null ? null : (AlertDialog) f.getDialog();
    }

    private static void confirm(Activity form, String tag) {
        shown(form, tag).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Answers the consent question of the given text: the group right under it, yes or no. */
    private static void answer(AlertDialog consents, int question, boolean yes) {
        String asked = consents.getContext().getString(question);
        // Questions are searched only among the children of tvPart_one's parent. Each question
        // text must be followed directly by its group of two choices, yes first and no second.
        ViewGroup page = (ViewGroup) consents.findViewById(R.id.tvPart_one).getParent();
        for (int i = 0; i < page.getChildCount(); i++) {
            // endsWith allows the shown text to carry something before the question's own wording.
            if (page.getChildAt(i) instanceof TextView && ((TextView) page.getChildAt(i)).getText().toString().endsWith(asked)) {
                ((CompoundButton) ((ViewGroup) page.getChildAt(i + 1)).getChildAt(yes ? 0 : 1)).setChecked(true);
                return;
            }
        }
        // A wording that matches no question fails the test instead of being left silently
        // unanswered.
        fail("no question " + asked);
    }

    /**
     * Signs a new user up from the start screen, living in Roma, with yes to push messages, no to
     * the processing of personal data and the special data question left unanswered; returns its
     * name.
     */
    private static String signUp() {
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        login.findViewById(R.id.textViewSignUp).performClick();
        RegisterUI form = start(RegisterUI.class, shadowOf(login).getNextStartedActivity());
        // The last eight digits of System.nanoTime make the name, so 1234567890123 gives
        // reg67890123, and sign-ups at different times mostly get different names.
        String name = "reg" + System.nanoTime() % 100000000;
        fill(form, R.id.etRegCity, "Roma");
        submit(form, name, "secret1", name + "@example.com");
        // Each dialog is confirmed before the next one is looked up, in this order.
        confirm(form, "termsAndConditions");
        confirm(form, "privacy");
        AlertDialog consents = shown(form, "allowConditions");
        answer(consents, R.string.pc_part_two_en, true);
        answer(consents, R.string.pc_part_three_en, false);
        ((CompoundButton) consents.findViewById(R.id.cb)).setChecked(true);
        confirm(form, "allowConditions");
        waitFor(form::isFinishing);
        return name;
    }

    @Test
    public void signUpSendsTheFormAndTheAccountScreenShowsEachConsentAsAnswered() {
        String name = signUp();
        logIn(name, "secret1");
        assertEquals("Roma", SharedPreferenceUtils.getStringData("city", ""));
        UserInfoUI account = start(UserInfoUI.class, new Intent());
        View root = account.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.tvUN).equals(name));
        assertEquals(account.getString(R.string.privacy_consent), text(root, R.id.tv_userinfo_push_message));
        assertEquals(account.getString(R.string.privacy_not_consent), text(root, R.id.tv_userinfo_process_personal));
        // The special data question, never answered, shows as not consented, the same as the
        // explicit no above.
        assertEquals(account.getString(R.string.privacy_not_consent), text(root, R.id.tv_userinfo_process_art9_personal));
    }

    @Test
    public void theConsentDialogComesBackInItsLanguageInANewProcessAndReadsItsOwnStrings() {
        ActivityController<RegisterUI> form = Robolectric.buildActivity(RegisterUI.class).setup();
        // The dialog is shown in Italian, with an empty int array.
        AllowConditions.newInstance("it", new int[0]).show(form.get().getFragmentManager(), "allowConditions");
        ShadowLooper.idleMainLooper();
        // A new process starts with no static state; the dialog comes back from the saved screen.
        ReflectionHelpers.setStaticField(AllowConditions.class, "language", null);
        form.recreate();
        ShadowLooper.idleMainLooper();
        String title = form.get().getString(R.string.pc_title_it);
        // After recreation the title is still Italian, although the static language was cleared
        // above.
        assertEquals(title, text(shown(form.get(), "allowConditions").getWindow().getDecorView(), R.id.tvTitle));
        form.pause().stop().destroy();
        // Even when an en/US locale is requested, getStringByLocale gives the text of pc_title_it,
        // which matches the dialog's title.
        assertEquals(title, AllowConditions.getStringByLocale(form.get(), R.string.pc_title_it, "en", "US"));
    }

    @Test
    public void aSignUpFromTheStartScreenAfterAnotherUserGetsNoneOfItsBoxes() {
        // A first user has a box bound, yet the user signed up afterwards must still be sent to
        // AddDeviceUI, where a user with no box goes.
        userWithBox("100004");
        String name = signUp();
        assertEquals(AddDeviceUI.class.getName(), logIn(name, "secret1").getComponent().getClassName());
    }

    @Test
    public void aBadFieldShowsWhyAndSendsNothingAndATakenNameShowsTheServiceMessage() {
        RegisterUI form = start(RegisterUI.class, new Intent());
        // Each row holds a name, a password, an email and the toast it must produce, all tried on
        // the same form.
        String[][] bad = {
                {"", "secret1", "a@example.com", "please input username"},
                {"someone", "abc", "a@example.com", "Password must be a group of alphabet or digit, length from 6 to 40 bytes."},
                {"someone", "secret1", "a.example.com", "Email format error."}};
        for (String[] b : bad) {
            submit(form, b[0], b[1], b[2]);
            assertEquals(b[3], ShadowToast.getTextOfLatestToast());
            // No terms dialog means the form stopped before sending anything.
            assertNull(shown(form, "termsAndConditions"));
        }

        String taken = newUser("secret1");
        submit(form, taken, "secret1", taken + "@example.com");
        confirm(form, "termsAndConditions");
        confirm(form, "privacy");
        // Here the first two yes choices and the checkbox are ticked by id, not through answer.
        AlertDialog consents = shown(form, "allowConditions");
        ((CompoundButton) consents.findViewById(R.id.rbPCYES_one)).setChecked(true);
        ((CompoundButton) consents.findViewById(R.id.rbPCYES_two)).setChecked(true);
        ((CompoundButton) consents.findViewById(R.id.cb)).setChecked(true);
        confirm(form, "allowConditions");
        // The refusal shows in a new dialog, and the wait ends once the latest dialog has a
        // tvRegInfo view.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvRegInfo) != null);
        assertEquals("Username already exists.", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvRegInfo));
        assertFalse(form.isFinishing());
    }
}
