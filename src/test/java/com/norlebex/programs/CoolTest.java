/*
 * Tests the model-197 cooling schedule and its presenter. The screen test picks a day, checks the
 * 48 half-hour bars against that stored day, and taps one bar, expecting only that slot to toggle
 * between T2 and T3. It then applies the edited day to another day and compares their stored rows.
 * The presenter test gives Program197CoolPresenter a CommonLogic whose set-point write fails, and
 * expects the view to receive only showErrorWithStatus.
 */
package com.norlebex.programs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.Program197CoolPresenter;
import com.norlebex.mvp.view.Program197CoolView;
import com.norlebex.thermostat.Program197CoolUI;
import com.norlebex.thermostat.R;
import com.norlebex.widget.BarViewBeSmart197Cool;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import szacs.com.common.base.BaseResponse;

import static org.junit.Assert.assertEquals;

public class CoolTest extends ProgramCase {

    @Test
    public void barShowsTheChosenDaySavesATapAndAppliesThatDay() {
        pick("100002", "201", "10");
        Program197CoolUI screen = open(Program197CoolUI.class,
                new Intent(RuntimeEnvironment.getApplication(), Program197CoolUI.class));
        View pb = screen.findViewById(R.id.progressBar1);
        BarViewBeSmart197Cool bar = screen.findViewById(R.id.bvProgramCool);
        // A day other than Saturday and today, chosen on the screen's day list (Monday first).
        int day = today() == 1 ? 2 : 1;
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(day - 1);
        List<Integer> before = row(cool(day));
        // The bars count as loaded only once the progress bar is gone and every bar matches the
        // stored day.
        waitFor(() -> pb.getVisibility() != View.VISIBLE && shows(bar, before));

        tapTop(bar);
        waitFor(() -> !row(cool(day)).equals(before));
        // Only the tapped bar changes, from T2 (1) to T3 (2) or back.
        List<Integer> after = row(cool(day));
        // changed gives the index of the bar that differs between the two rows.
        int tapped = changed(before, after);
        assertEquals(before.get(tapped) == 2 ? 1 : 2, (int) after.get(tapped));
        waitFor(() -> shows(bar, after) && pb.getVisibility() != View.VISIBLE);

        // The target differs from the edited day: day 1 applies to 3, and day 2 applies to 4.
        int target = day == 1 ? 3 : 4;
        applyTo(screen, target);
        waitFor(() -> pb.getVisibility() != View.VISIBLE);
        // After applying, the target day must hold the edited row exactly.
        assertEquals(after, row(cool(target)));
    }

    @Test
    public void aSetPointWriteThatFailsShowsTheError() {
        Program197CoolPresenter presenter = new Program197CoolPresenter();
        List<String> calls = bind(presenter, Program197CoolView.class, new CommonLogic() {
            @Override
            public Observable<BaseResponse<String>> setCoolCETemp(Context context, Map<String, String> paramsMap) {
                // The returned Observable fails with a ConnectException as soon as it is
                // subscribed.
                return Observable.error(new ConnectException("Network is unreachable"));
            }
        });
        presenter.setCoolCETemp(new HashMap<>());
        waitFor(() -> !calls.isEmpty());
        // Exactly one view call must be recorded, the error one, and nothing else.
        assertEquals(Collections.singletonList("showErrorWithStatus"), calls);
    }

    /** True when every bar stands at T3 (40) where the day holds 2, else at T2 (20). */
    private static boolean shows(BarViewBeSmart197Cool bar, List<Integer> levels) {
        // A 0.01 tolerance absorbs float rounding in the bar heights.
        for (int i = 0; i < 48; i++)
            if (Math.abs(bar.getData().get(i) - (levels.get(i) == 2 ? 40 : 20)) > 0.01)
                return false;
        return true;
    }
}
