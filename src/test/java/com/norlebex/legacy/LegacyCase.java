/*
 * Helpers for tests of the older screens. php() reads the service through the app's MyHttp, and
 * the user helpers bind a box and set the boiler through the app's model. The rest drive screens
 * the way these screens need: touches, bar positions read from the drawn bar view, switching a
 * screen's base URL to an unused port, and waiting on the screen's own load thread. Several reach
 * private fields and methods by name, so they depend on those names.
 */
package com.norlebex.legacy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;

import com.norlebex.CloudCase;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.thermostat.BaseURL;
import com.norlebex.thermostat.MyHttp;
import com.norlebex.widget.BarViewBeSmart177;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Tests of the older screens, which call the service's .php paths through MyHttp under
 * BaseURL's base URL.
 */
public abstract class LegacyCase extends CloudCase {

    /** A .php path read through the app's MyHttp under BaseURL's base. */
    protected static JSONObject php(String pathAndQuery) {
        try {
            return new JSONObject(new MyHttp().httpGet(
                    ((BaseURL) RuntimeEnvironment.getApplication()).getBaseURL() + pathAndQuery));
        } catch (Exception e) {
            // Any network or JSON error becomes an AssertionError carrying the cause, so the
            // calling test fails at this read.
            throw new AssertionError(e);
        }
    }

    /** A new user with the box bound; returns the user id. */
    protected static String userIdWithBox(String box) {
        userWithBox(box);
        // The id is read back from ParamsMapUtils as it stands after userWithBox.
        return ParamsMapUtils.getUserId();
    }

    /** A user with the box whose boiler is set to heating (work mode 0), through the app's model. */
    protected static String boilerHeating(String box) {
        String uid = userIdWithBox(box);
        // Fails at once unless the service reports success for work mode 0.
        assertTrue(new CommonLogic().setBoilerMode(RuntimeEnvironment.getApplication(),
                ParamsMapUtils.setBoilerModeParams(0)).toBlocking().first().isSuccess());
        return uid;
    }

    /** Runs the main looper a while longer, for threads started together with the one waited on. */
    protected static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Idles the main looper about every 20 ms until the time is up; 500 ms gives roughly 25
        // rounds.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(20);
        }
    }

    /** Taps bar i of a program bar view near its foot, as a finger would. */
    protected static void tapBar(BarViewBeSmart177 bars, int i) {
        RectF r = barRect(bars, i);
        // Two pixels above the bar's bottom edge keeps the touch inside the bar's rectangle, at
        // its foot.
        touch(bars, r.centerX(), r.bottom - 2);
    }

    /** Where bar i lies once the view has been drawn at its size. */
    static RectF barRect(BarViewBeSmart177 bars, int i) {
        try {
            // Drawing once on a bitmap of the view's size runs the view's drawing before the
            // rectangles are read. The view must already have a non-zero size, since createBitmap
            // refuses a zero width or height.
            bars.draw(new Canvas(Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888)));
            Method update = BarViewBeSmart177.class.getDeclaredMethod("updataRectflist");
            update.setAccessible(true);
            // The private updataRectflist fills rectFlists, from which the rectangle of bar i is
            // then taken.
            update.invoke(bars);
            Field f = BarViewBeSmart177.class.getDeclaredField("rectFlists");
            f.setAccessible(true);
            return ((List<RectF>) f.get(bars)).get(i);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Points the screen's .php calls back at the service, or at a port where nothing listens. */
    protected static void online(Object screen, boolean up) throws Exception {
        URL base = new URL(((BaseURL) RuntimeEnvironment.getApplication()).getBaseURL());
        int port;
        // Port 0 asks the system for a free port, and closing the socket at once leaves that port
        // with no listener.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Only the screen's baseURL field changes. Passing true puts the service's address back.
        ReflectionHelpers.setField(screen, "baseURL", up ? base.toString() : new URL(base.getProtocol(), base.getHost(), port, base.getPath()).toString());
    }

    /**
     * Chooses a day in the screen's day list and waits until its loads are done: Robolectric's
     * spinner starts one at once and one more at the next layout.
     */
    protected static void pickDay(AppCompatActivity screen, int position) throws InterruptedException {
        screen.getSupportActionBar().setSelectedNavigationItem(position);
        Thread load;
        do {
            // mCreateWork holds the screen's current load thread. Joining it and then idling the
            // main looper lets its results reach the views.
            load = (Thread) ReflectionHelpers.getField(screen, "mCreateWork");
            load.join();
            ShadowLooper.idleMainLooper();
        } while (load != ReflectionHelpers.getField(screen, "mCreateWork"));
    }

    /** A press and release at one point. */
    protected static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The release comes 50 ms after the press at the same point, with no move between them.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
