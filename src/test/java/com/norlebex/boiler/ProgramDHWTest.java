/*
 * Tests the DHW program screen end to end and its presenter on its own. The first test opens the
 * screen from the boiler screen with the installer password. It then toggles the program switch,
 * flips one half-hour slot by tapping the bar view and copies that day to every day, reading the
 * program back from the model after each step. The second test binds ProgramDHWPresenter to a
 * CommonLogic whose write fails. flag and program query the model directly and block, so they
 * reflect the boiler rather than the screen.
 */
package com.norlebex.boiler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.ProgramDHWPresenter;
import com.norlebex.mvp.view.ProgramDHWView;
import com.norlebex.thermostat.BoilerUI;
import com.norlebex.thermostat.Program196DHWUI2;
import com.norlebex.thermostat.R;
import com.norlebex.widget.BarViewBeSmart177;
import com.norlebex.widget.BarViewBeSmartDHW;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.net.ConnectException;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import szacs.com.common.base.BaseResponse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProgramDHWTest extends BoilerCase {

    private static String flag() {
        return model.getDHWSwitch(app).toBlocking().first().getData();
    }

    private static List<Integer> program(int day) {
        return model.getProgram196DHW(app, day + "").toBlocking().first().getData();
    }

    @Test
    public void switchSlotAndApplyToAllDays() throws Exception {
        BoilerUI boilerUI = openBoiler("100001");
        boilerUI.findViewById(R.id.muDHWProgram).performClick();
        enterPassword("18");
        Program196DHWUI2 ui = next(boilerUI, Program196DHWUI2.class);
        View progress = ui.findViewById(R.id.progressBar);
        // The progress bar goes GONE once the first load finishes; later steps wait on it in the
        // same way before checking.
        waitFor(() -> progress.getVisibility() == View.GONE);

        // The switch shows what the boiler holds, so each tap turns the flag over.
        String before = flag();
        ui.findViewById(R.id.ssDHWProgram).performClick();
        // The first tap must change the stored flag and the second must bring it back, so the
        // boiler ends as it started.
        waitFor(() -> !flag().equals(before) && progress.getVisibility() == View.GONE);
        ui.findViewById(R.id.ssDHWProgram).performClick();
        waitFor(() -> flag().equals(before) && progress.getVisibility() == View.GONE);
        boilerUI.findViewById(R.id.muRefresh).performClick();
        // After a refresh, the boiler screen shows the clock icon only when the flag is "1".
        waitFor(() -> boilerUI.findViewById(R.id.ivClock).getVisibility() == ("1".equals(before) ? View.VISIBLE : View.GONE));

        // A tapped half hour turns over in the boiler's program and on the bars.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        List<Integer> old = program(day);
        BarViewBeSmartDHW bars = ui.findViewById(R.id.bvDHW);
        // Drawn (the host's View.draw leaves onDraw out) and laid out again, as Android would, so the
        // bars know where they stand.
        Method onDraw = BarViewBeSmart177.class.getDeclaredMethod("onDraw", Canvas.class);
        onDraw.setAccessible(true);
        onDraw.invoke(bars, new Canvas(Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888)));
        bars.requestLayout();
        pass(20);
        // Scans right from the middle, tapping once per pixel until a tap starts a write and shows
        // the progress bar. Exactly one slot is toggled however wide the bars are.
        for (int x = bars.getWidth() / 2; x < bars.getWidth() && progress.getVisibility() != View.VISIBLE; x++) {
            touch(bars, MotionEvent.ACTION_DOWN, x, bars.getHeight() / 2f);
            touch(bars, MotionEvent.ACTION_UP, x, bars.getHeight() / 2f);
        }
        waitFor(() -> !program(day).equals(old) && progress.getVisibility() == View.GONE);
        List<Integer> now = program(day);
        int changed = 0;
        // The 48 half-hour slots are packed eight per list entry, lowest bit first: slot 10 is bit
        // 2 of entry 1.
        for (int slot = 0; slot < 48; slot++) {
            // % binds tighter than >>, and >> tighter than &, so this reads (entry >> (slot % 8))
            // & 1.
            int bit = now.get(slot / 8) >> slot % 8 & 1;
            changed += bit ^ (old.get(slot / 8) >> slot % 8 & 1);
            // Each bar holds 40 for an on slot and 0 for an off slot, and exactly one slot may
            // differ from the old program.
            assertEquals(bit * 40f, bars.getData().get(slot), 0.01f);
        }
        assertEquals(1, changed);

        // Next step opens the copy dialog and rlAll selects every day. pass(0) runs the queued
        // main-thread work before the confirm button is looked up.
        shadowOf(ui).clickMenuItem(R.id.muNextStep);
        ShadowDialog.getLatestDialog().findViewById(R.id.rlAll).performClick();
        pass(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivConfirm).performClick();
        // All seven days, 0..6, must end up equal to the edited day's list.
        waitFor(() -> {
            for (int d = 0; d < 7; d++)
                if (!program(d).equals(now))
                    return false;
            return true;
        });
    }

    @Test
    public void aTimeAndTemperatureWriteThatFailsShowsTheError() {
        ProgramDHWPresenter presenter = new ProgramDHWPresenter();
        // Only setTimeTemp is overridden, and it fails with a ConnectException.
        List<String> calls = bind(presenter, ProgramDHWView.class, new CommonLogic() {
            @Override
            public Observable<BaseResponse<String>> setTimeTemp(Context context, Map<String, String> paramsMap) {
                return Observable.error(new ConnectException("Network is unreachable"));
            }
        });
        presenter.setTimeTemp(new HashMap<>());
        waitFor(() -> !calls.isEmpty());
        // Exactly one call reaches the view: the error is shown once and nothing else follows.
        assertEquals(Collections.singletonList("showErrorWithStatus"), calls);
    }
}
