/*
 * Builds the state the home tests start from and reads results back. home() signs in a new user
 * with a box and waits for the home screen to hide its box tile. read() blocks on a model call
 * against the live service. The other helpers click views, wait out loading dialogs and collect
 * the dialogs and toasts Robolectric recorded. Each click is followed by idling the main looper,
 * so work the click posted has run before the caller checks its effects.
 */
package com.norlebex.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norlebex.CloudCase;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.thermostat.ChooseLogoUI;
import com.norlebex.thermostat.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import szacs.com.common.base.BaseResponse;

import static org.robolectric.Shadows.shadowOf;

/**
 * Home tests: a new user signed in with a box bound, the screens of the box and the account, and
 * the service's state read back through the app's own model.
 */
public abstract class HomeCase extends CloudCase {

    /**
     * The home screen of a new user of the box, once it shows the box's devices: with rooms or a
     * boiler online (as on both boxes) the box tile gives way to the boiler tile.
     */
    protected static ChooseLogoUI home(String box) {
        userWithBox(box);
        ChooseLogoUI home = start(ChooseLogoUI.class, intent());
        waitFor(() -> home.findViewById(R.id.llWiFiBox).getVisibility() != View.VISIBLE);
        return home;
    }

    /** A call of the app's model, run against the service; the reply's data. */
    protected static <T> T read(Observable<BaseResponse<T>> call) {
        // toBlocking().first() waits for the first reply and takes only that one. RxJava throws
        // here if the call fails or completes with no reply, so a service error fails the test at
        // this point.
        return call.toBlocking().first().getData();
    }

    protected static CommonLogic model() {
        // A new model instance on every call, so no request shares an instance with another.
        return new CommonLogic();
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clicks a view and lets the main looper run what the click posted. */
    protected static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Waits until no loading indicator is showing: the screen has the answer it asked for. */
    protected static void loaded() {
        waitFor(() -> {
            // Robolectric keeps every dialog ever shown in this list, so a dismissed
            // ProgressDialog stays in it and isShowing() is what decides.
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d instanceof ProgressDialog && d.isShowing())
                    return false;
            return true;
        });
    }

    /** The dialog shown last, leaving out loading indicators, once the main looper has run. */
    protected static AlertDialog dialog() {
        ShadowLooper.idleMainLooper();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks from newest to oldest. The cast expects the newest non-loading dialog to be an
        // AlertDialog. Null comes back when no dialog was shown or every one shown was a loading
        // indicator.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (!(shown.get(i) instanceof ProgressDialog))
                return (AlertDialog) shown.get(i);
        return null;
    }

    protected static Intent intent() {
        return new Intent();
    }

    /** The texts of the toasts shown so far, oldest first. */
    protected static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
            texts.add(ReflectionHelpers.getField(Shadow.extract(t), "text"));
        return texts;
    }
}
