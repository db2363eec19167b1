/*
 * Checks the drawer's support entries and the push path, using the home screen of box 100002.
 * Contacting support must go through a chooser to a registered mail app, with a subject naming the
 * box. The manual viewer must copy the asset for the current language to the cache, and the app
 * info screen must show the version. A delivered push must post one notification that opens the
 * home screen.
 */
package com.norlebex.home;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.norlebex.thermostat.AppInfoUI;
import com.norlebex.thermostat.ChooseLogoUI;
import com.norlebex.thermostat.ManualActivity;
import com.norlebex.thermostat.R;
import com.topband.tsmart.TSmartPush;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SupportTest extends HomeCase {

    @Test
    public void contactingSupportOffersTheMailAppsAMessageNamingTheBox() {
        ChooseLogoUI home = home("100002");
        // A mail app is registered for the mailto intent so the package manager resolves one, and
        // the chooser's inner intent is expected to name its package.
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:customer.service@support.example")), mail);
        click(home, R.id.muConnect);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent message = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.mail", message.getPackage());
        // The subject carries the box id shown on the home screen.
        assertEquals("ID WIFI: 100002- US", message.getStringExtra(Intent.EXTRA_SUBJECT));
        assertArrayEquals(new String[]{"customer.service@support.example"}, message.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void theManualAndTheAppInfoOpenFromTheDrawer() {
        ChooseLogoUI home = home("100002");
        click(home, R.id.muManual);
        Intent open = shadowOf(home).getNextStartedActivity();
        // The viewer gets the manual of the user's language from the assets (PdfRenderer has no
        // native part under Robolectric, so its pages are not drawn here).
        start(ManualActivity.class, open);
        assertTrue(sameAsAsset(home, "manual_en.pdf"));
        // Switching the qualifier to Italian makes the same intent yield the Italian manual. It is
        // set back to English afterwards so the rest of the test runs in English again.
        RuntimeEnvironment.setQualifiers("it");
        start(ManualActivity.class, open);
        assertTrue(sameAsAsset(home, "manual_it.pdf"));
        RuntimeEnvironment.setQualifiers("en");

        click(home, R.id.muAppInfo);
        AppInfoUI info = start(AppInfoUI.class, shadowOf(home).getNextStartedActivity());
        // The version text is the localised label followed by the version number.
        assertEquals(info.getString(R.string.public_verison) + " 1.0", text(info.getWindow().getDecorView(), R.id.tvVersionCode));
    }

    /** Whether the viewer's copy of the document is the asset the app ships. */
    private static boolean sameAsAsset(Context context, String name) {
        try (InputStream asset = context.getAssets().open(name)) {
            // Compares the whole asset with the file of the same name in the cache directory,
            // where the viewer is expected to have written it.
            return Arrays.equals(asset.readAllBytes(), Files.readAllBytes(new File(context.getCacheDir(), name).toPath()));
        } catch (IOException e) {
            // A missing cache file raises an IOException, so it counts as a mismatch rather than
            // an error.
            return false;
        }
    }

    @Test
    public void aPushNotificationIsPostedAndOpensTheHomeScreen() {
        TSmartPush.instance().deliverNotification("Boiler alarm", "E04", Collections.singletonMap("device_code", "100002"));
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification means the delivery posted once.
        assertEquals(1, posted.size());
        assertEquals("Boiler alarm", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The content intent's saved intent names the screen the notification opens.
        assertEquals(ChooseLogoUI.class.getName(), shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
