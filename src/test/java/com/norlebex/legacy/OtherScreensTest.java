/*
 * Runs several smaller screens end to end: it submits feedback and then lists the same user's
 * boiler settings, loads the help page, refreshes the adding-room screen, and starts and stops the
 * pump animation. Each test launches a screen with start, drives its views by clicks, and checks
 * toasts, started Intents or drawables through Robolectric shadows. Where a result arrives
 * asynchronously, waitFor polls until it appears. with builds the launch Intent with the "uid"
 * extra these screens read, and spinsWhenDrawn forces a draw so that an attached animation
 * actually begins before its state is read.
 */
package com.norlebex.legacy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlebex.thermostat.AddingRoomUI;
import com.norlebex.thermostat.BaseURL;
import com.norlebex.thermostat.FeedbackUI;
import com.norlebex.thermostat.HelpWebUI;
import com.norlebex.thermostat.R;
import com.norlebex.thermostat.RoomListUI;
import com.norlebex.thermostat.TSPListUI;
import com.norlebex.thermostat.TestActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OtherScreensTest extends LegacyCase {

    /**
     * The user id goes under the "uid" key, the same key the test later reads back from the Intent
     * AddingRoomUI hands on to RoomListUI.
     */
    static Intent with(Class<?> screen, String uid) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("uid", uid);
    }

    @Test
    public void feedbackIsSentAndTheTspListShowsTheUsersBoiler() {
        String uid = userIdWithBox("100001");
        FeedbackUI feedback = start(FeedbackUI.class, with(FeedbackUI.class, uid));
        // The first click comes while the content box is still empty, so it must only raise the
        // validation toast; the success status is checked only after text is entered.
        feedback.findViewById(R.id.btFeedbackSubmit).performClick();
        assertEquals("Content can't be empty!", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.etFeedbackContent)).setText("The study is cold.");
        feedback.findViewById(R.id.btFeedbackSubmit).performClick();
        // The status text changes only after the send completes, so the test polls it instead of
        // asserting right after the click.
        waitFor(() -> text(feedback.getWindow().getDecorView(), R.id.tvFeedbackSubmitStatus).equals("Submit success!"));

        TSPListUI tsp = start(TSPListUI.class, with(TSPListUI.class, uid));
        ListView list = tsp.findViewById(R.id.tsp_listview);
        // The list gets its adapter only once the data has loaded, so counting rows before that
        // would read nothing.
        waitFor(() -> list.getAdapter() != null);
        // This box yields 18 rows, each a map keyed by tspName and tspCode, and the boiler type
        // comes first.
        assertEquals(18, list.getCount());
        Map<?, ?> first = (Map<?, ?>) list.getItemAtPosition(0);
        assertEquals("Boiler type", first.get("tspName"));
        assertEquals("TSP3", first.get("tspCode"));
    }

    @Test
    public void helpAddingRoomAndPumpScreens() {
        HelpWebUI help = start(HelpWebUI.class, new Intent(RuntimeEnvironment.getApplication(), HelpWebUI.class));
        WebView page = (WebView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        // The help WebView is the first child of the content frame, and its last loaded URL must
        // start with the base URL the application exposes through BaseURL.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(((BaseURL) help.getApplication()).getBaseURL()));

        AddingRoomUI adding = start(AddingRoomUI.class, with(AddingRoomUI.class, "1001"));
        adding.findViewById(R.id.btRefresh).performClick();
        Intent next = shadowOf(adding).getNextStartedActivity();
        assertEquals(RoomListUI.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("uid"));
        // Refresh passes the same uid on to RoomListUI and finishes the adding screen rather than
        // leaving it under the list.
        assertTrue(adding.isFinishing());

        TestActivity pump = start(TestActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        ImageView iv = pump.findViewById(R.id.ivPump);
        pump.findViewById(R.id.start).performClick();
        // The image is identified by the resource it was created from, since the shadow records
        // that id.
        assertEquals(R.drawable.pump_on, shadowOf(iv.getDrawable()).getCreatedFromResId());
        // The debounced clicks take clicks again once the main looper has run.
        ShadowLooper.idleMainLooper();
        pump.findViewById(R.id.stop).performClick();
        assertEquals(R.drawable.pump_off, shadowOf(iv.getDrawable()).getCreatedFromResId());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pumpSpinsFromStartToStopAndAgainOnTheNextStart() {
        TestActivity pump = start(TestActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestActivity.class));
        ImageView iv = pump.findViewById(R.id.ivPump);
        // Before any start, the pump must not be spinning.
        assertFalse(spinsWhenDrawn(pump, iv));
        // Two rounds show that a stop does not keep a later start from spinning again.
        for (int i = 0; i < 2; i++) {
            pump.findViewById(R.id.start).performClick();
            // Idling runs the click's posted work, which also reopens the debounced buttons for
            // the next click.
            ShadowLooper.idleMainLooper();
            assertTrue(spinsWhenDrawn(pump, iv));
            pump.findViewById(R.id.stop).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(spinsWhenDrawn(pump, iv));
        }
    }

    /** Draws the screen once, as a frame does, and tells whether the pump's turn runs. */
    static boolean spinsWhenDrawn(TestActivity pump, ImageView iv) {
        // Drawing the decor view once onto a 400 by 400 bitmap acts as a frame, and an animation
        // only counts as started after it has been drawn.
        pump.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        Animation a = iv.getAnimation();
        // No animation, one not yet started, or one that has ended all count as not spinning.
        return a != null && a.hasStarted() && !a.hasEnded();
    }
}
