/*
 * Opens every activity the app's manifest lists, one by one, with one shared set of extras. Each
 * goes through start-up and tear-down, and every failure is collected rather than stopping at the
 * first.
 */
package com.norlebex;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every screen the manifest registers opens under the host, started by its Intent with the extras
 * it reads, for a user with a box.
 */
public class ScreensTest extends CloudCase {

    @Test
    public void everyRegisteredScreenOpens() throws Exception {
        userWithBox("100001");
        // Some values go in under two keys and two types, such as THMODEL as an int and thModel as
        // a String, so a screen finds a value whichever one it reads.
        Bundle extras = new Bundle();
        extras.putString("ID", "101");
        extras.putString("therId", "101");
        extras.putString("NAME", "Room");
        extras.putInt("THMODEL", 5);
        extras.putString("thModel", "5");
        extras.putInt("day", 1);
        extras.putString("deviceId", "100001");
        extras.putString("uid", "1");
        extras.putString("BOILERSTYLE", "2");
        ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        PackageManager.GET_ACTIVITIES).activities;
        // Without this check an empty activity list would pass, since the loop would never run and
        // the crash list would stay empty.
        assertTrue(screens.length > 30);
        StringBuilder crashed = new StringBuilder();
        for (ActivityInfo screen : screens) {
            Intent intent = new Intent().setClassName(screen.packageName, screen.name).putExtras(extras);
            try {
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                        Class.forName(screen.name).asSubclass(Activity.class), intent).setup();
                waitFor(() -> true);
                // Tearing down runs onPause, onStop and onDestroy, so failures there are caught
                // too.
                controller.pause().stop().destroy();
            } catch (Throwable e) {
                crashed.append(screen.name).append(": ").append(e).append('\n');
            }
        }
        // Comparing with the empty string makes a failure print each failing screen's name and
        // error, one per line.
        assertEquals("", crashed.toString());
    }
}
