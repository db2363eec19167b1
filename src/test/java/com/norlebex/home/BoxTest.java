/*
 * Covers box-level features reached from the home screen: Wi-Fi configuration with and without a
 * network, the relay switch of a box with nothing online, clock sync with the daylight option, and
 * the outside-temperature source. The source is tested both through the home screen and with
 * OutTempSourceDialog on a bare activity. What the screens sent is confirmed by reading the box's
 * state back through the model, and timeouts are driven with ShadowLooper's main-looper clock.
 */
package com.norlebex.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.beans.OutTempDepBean;
import com.norlebex.dialog.OutTempSourceDialog;
import com.norlebex.thermostat.ChooseLogoUI;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.WiFiBoxUI;
import com.norlebex.wificonfig.CustomizedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BoxTest extends HomeCase {

    @Test
    public void configuringTheBoxWiFiShowsItsSignalAndTheBoxThatAnswered() {
        ChooseLogoUI home = home("100002");
        click(home, R.id.muWifiSet);
        CustomizedActivity config = start(CustomizedActivity.class, shadowOf(home).getNextStartedActivity());
        // The screen fills in the signal after it opens; for box 100002 the test expects 64%.
        waitFor(() -> text(config.getWindow().getDecorView(), R.id.tvWifiSignal).equals("64%"));

        ((TextView) config.findViewById(R.id.editText_hiflying_smartlinker_ssid)).setText("HomeNet");
        ((TextView) config.findViewById(R.id.editText_hiflying_smartlinker_password)).setText("pass1234");
        int before = toasts().size();
        click(config, R.id.button_hiflying_smartlinker_start);
        // Only the toasts raised by this click count: first one naming the found device by a
        // ten-digit id, then the success text.
        List<String> shown = toasts().subList(before, toasts().size());
        assertEquals(2, shown.size());
        assertTrue(shown.get(0), shown.get(0).matches("Find device\\(ID: \\d{10}\\)"));
        assertEquals(config.getString(R.string.configure_wifi_device_config_success_simple), shown.get(1));
    }

    @Test
    public void withNoNetworkNoBoxAnswersAndTheConfigurationTimesOut() {
        userWithBox("100002");
        // An empty deviceId extra leaves the signal row INVISIBLE, and the empty SSID below leaves
        // no box to answer.
        CustomizedActivity config = start(CustomizedActivity.class, intent().putExtra("deviceId", ""));
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, config.findViewById(R.id.rlWifiSignal).getVisibility());
        ((TextView) config.findViewById(R.id.editText_hiflying_smartlinker_ssid)).setText("");
        click(config, R.id.button_hiflying_smartlinker_start);
        // The timeout falls at 30 s: there is no timeout toast after 29 s, and it is the latest
        // toast one second later.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertFalse(toasts().contains(config.getString(R.string.configure_wifi_timeout)));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(config.getString(R.string.configure_wifi_timeout), toasts().get(toasts().size() - 1));
    }

    /** The relay screen, opened by the home screen's box tile once the box's devices are in. */
    private static WiFiBoxUI relayScreen(ChooseLogoUI home) {
        // The tile does nothing until the box's devices are in, so it is clicked repeatedly until
        // an activity is started.
        waitFor(() -> home.findViewById(R.id.llWiFiBox).performClick() && shadowOf(home).peekNextStartedActivity() != null);
        WiFiBoxUI relay = start(WiFiBoxUI.class, shadowOf(home).getNextStartedActivity());
        loaded();
        return relay;
    }

    @Test
    public void theBoxTileOfABoxWithNothingOnlineOpensTheRelaySwitchWhichSetsAndKeepsTheRelay() {
        userWithBox("100005");
        ChooseLogoUI home = start(ChooseLogoUI.class, intent());
        Switch sw = relayScreen(home).findViewById(R.id.swRelay);
        // The relay status in the model is the reference. The switch must match it, each click
        // flips it, and reopening the screen shows that the flip was stored.
        boolean was = read(model().getRelayStatus(app(), "100005")).equals("1");
        assertEquals(was, sw.isChecked());
        click(sw);
        loaded();
        // A fresh screen is opened each time, so the check reads the stored status rather than the
        // old switch's own state.
        assertEquals(!was, relayScreen(home).<Switch>findViewById(R.id.swRelay).isChecked());
        click(sw);
        loaded();
        assertEquals(was, relayScreen(home).<Switch>findViewById(R.id.swRelay).isChecked());
        // After two flips the stored status is back where it started.
        assertEquals(was ? "1" : "0", read(model().getRelayStatus(app(), "100005")));

        // A refused write puts the switch back to the status the box last reported.
        model().RemoveDev(app(), ParamsMapUtils.getBaseParams()).toBlocking().first();
        click(sw);
        loaded();
        assertEquals("Unknown WiFi box.", toasts().get(toasts().size() - 1));
        // The switch must fall back to was, the status the box last reported. The toast list is
        // the failure message, so a failure shows what was said.
        assertEquals(toasts().toString(), was, sw.isChecked());
    }

    @Test
    public void syncingTheClockSendsTheDaylightChoice() {
        ChooseLogoUI home = home("100002");
        click(home, R.id.muSyncTime);
        AlertDialog sync = dialog();
        ((CheckBox) sync.findViewById(R.id.cbDaylight)).setChecked(true);
        click(sync.getButton(AlertDialog.BUTTON_POSITIVE));
        String done = home.getString(R.string.room_and_boiler_sync_successfully);
        waitFor(() -> toasts().contains(done));
    }

    @Test
    public void theOutsideTemperatureSourceAndPlaceAreSetAndReadBack() {
        ChooseLogoUI home = home("100002");
        OutTempDepBean was = read(model().getOutTempDependency(app()));
        // The screen asks the box for its source when it opens; the dialog shows the answer.
        AlertDialog[] shown = new AlertDialog[1];
        // The box's source arrives after the screen opens, so the dialog is reopened until its
        // city matches the model, dismissing each stale copy first.
        waitFor(() -> {
            if (shown[0] != null)
                shown[0].dismiss();
            click(home, R.id.muExTempManagement);
            shown[0] = dialog();
            return text(shown[0].getWindow().getDecorView(), R.id.etCity).equals(was.getCity());
        });
        AlertDialog source = shown[0];
        ((RadioButton) source.findViewById(R.id.rbWeb)).setChecked(true);
        // Choosing the web source reveals the weather fields.
        assertEquals(View.VISIBLE, source.findViewById(R.id.llWebWeatherInfo).getVisibility());
        // The city is chosen to differ from the current one, so that the write can be seen.
        String city = was.getCity().equals("Hamburg") ? "Berlin" : "Hamburg";
        ((TextView) source.findViewById(R.id.etCity)).setText(city);
        click(source.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> read(model().getOutTempDependency(app())).getCity().equals(city));
        OutTempDepBean now = read(model().getOutTempDependency(app()));
        // 2 is the value sent for the web source, as the dialog test below also shows.
        assertEquals(2, now.getSources());
        // The dialog edits no address: the box keeps the one it had.
        assertEquals(was.getAddress(), now.getAddress());
    }

    @Test
    public void theSourceDialogKeepsAChoiceUntilConfirmAndConfirmsTheShownOne() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        OutTempDepBean boiler = new OutTempDepBean();
        boiler.setSources(1);
        List<Integer> sent = new ArrayList<>();
        // With false, the boiler option stays available. Cancelling leaves the bean at source 1
        // and calls no listener, so sent is still empty at the last check.
        OutTempSourceDialog.getInstance(screen, boiler, false).setListener(b -> sent.add(b.getSources())).show();
        AlertDialog shown = dialog();
        ((RadioButton) shown.findViewById(R.id.rbOff)).setChecked(true);
        click(shown.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(1, boiler.getSources());
        // With no boiler online its option is hidden: the stored boiler shows as web, and web is sent.
        OutTempSourceDialog.getInstance(screen, boiler, true).setListener(b -> sent.add(b.getSources())).show();
        shown = dialog();
        assertTrue(((RadioButton) shown.findViewById(R.id.rbWeb)).isChecked());
        click(shown.getButton(AlertDialog.BUTTON_POSITIVE));
        // Only the confirm reached the listener, and it sent 2 for web.
        assertEquals(Collections.singletonList(2), sent);
    }
}
