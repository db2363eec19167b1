package com.norlebex.legacy;

import android.content.Intent;
import android.widget.TextView;

import com.norlebex.thermostat.BaseURL;
import com.norlebex.thermostat.MyHttp;
import com.norlebex.thermostat.Program197CoolUI2;
import com.norlebex.thermostat.Program256LandUI;
import com.norlebex.thermostat.Program256LandUI2;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.VerticalSeekBar;
import com.norlebex.widget.BarViewBeSmart177;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;

public class CoolAnd256Test extends LegacyCase {

    static int coolSlot(int day, int slot) {
        JSONArray bytes = php("getProgram197Cool.php?deviceId=100002&day=" + day).optJSONArray("program");
        return bytes.optInt(slot / 8) >> slot % 8 & 1;
    }

    static JSONObject day256(int day) {
        return php("getProgram256.php?roomId=101&thModel=5&day=" + day);
    }

    /** The label Program256LandUI gives a set-point: progress 0..150 over 5.0..35.0. */
    static String label(int progress) {
        return "" + (float) Math.round(((float) progress / 150 * 30 + 5) * 10) / 10;
    }

    static Intent room256(Class<?> screen) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), screen);
        it.putExtra("ID", "101");
        it.putExtra("NAME", "Living room");
        it.putExtra("THMODEL", 5);
        it.putExtra("day", 1);
        return it;
    }

    @Test
    public void coolingAndSetPointProgramsShowTheDayAndSendChanges() throws Exception {
        // Cooling: a tapped half hour flips on or off and the day is sent as six bytes.
        Program197CoolUI2 cool = start(Program197CoolUI2.class,
                new Intent(RuntimeEnvironment.getApplication(), Program197CoolUI2.class).putExtra("deviceId", "100002"));
        BarViewBeSmart177 bars = cool.findViewById(R.id.bvProgramCool);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1, was = coolSlot(today, 30);
        waitFor(() -> bars.getData().get(30) == (was + 1) * 20f);
        tapBar(bars, 30);
        waitFor(() -> coolSlot(today, 30) == 1 - was);

        // Set-points: a dragged bar sends its half hour of the day chosen in the list.
        Program256LandUI p256 = start(Program256LandUI.class, room256(Program256LandUI.class));
        p256.getActionBar().setSelectedNavigationItem(3);
        JSONObject wed = day256(3);
        TextView t10 = p256.findViewById(R.id.tvTime10);
        waitFor(() -> t10.getText().toString().equals(label(wed.optInt("t10"))));
        VerticalSeekBar bar = p256.findViewById(R.id.vsbTime10);
        float y = bar.getHeight() * (wed.optInt("t10") > 75 ? 0.8f : 0.2f);
        touch(bar, bar.getWidth() / 2f, y);
        int sent = bar.getProgress();
        assertEquals(label(sent), t10.getText().toString());
        waitFor(() -> day256(3).optInt("t10") == sent);
    }

    @Test
    public void sunday256FetchesItsDay() throws Exception {
        int monday = day256(1).optInt("t0"), sunday = (monday + 1) % 150;
        new MyHttp().httpPost(((BaseURL) RuntimeEnvironment.getApplication()).getBaseURL() + "setProgramTimeTemp256.php",
                Arrays.asList(new BasicNameValuePair("roomId", "101"), new BasicNameValuePair("day", "0"),
                        new BasicNameValuePair("time", "0"), new BasicNameValuePair("temp", "" + sunday)));
        Program256LandUI2 screen = start(Program256LandUI2.class, room256(Program256LandUI2.class));
        Field f = Program256LandUI2.class.getDeclaredField("time");
        f.setAccessible(true);
        int[] time = (int[]) f.get(screen);
        settle(500);
        screen.getSupportActionBar().setSelectedNavigationItem(1);
        waitFor(() -> time[0] == monday);
        screen.getSupportActionBar().setSelectedNavigationItem(0);
        waitFor(() -> time[0] == sunday);
    }
}
