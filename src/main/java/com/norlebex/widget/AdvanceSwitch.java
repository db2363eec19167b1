/*
 * Builds its row in code: the current level icon, an arrow, the target level icon and the time
 * text, so no layout file is needed. The click listener only reports the requested state and
 * leaves isOn alone. The view changes only when the owner answers with setStatus, which keeps the
 * shown state equal to the one the program reports.
 */
package com.norlebex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlebex.thermostat.R;

/**
 * Advance switch of the program mode: shows the current program level, the level the advance
 * moves to and the time of the next program change, highlighted while the advance is on. A click
 * reports the opposite state; the screen then calls setStatus.
 */
public class AdvanceSwitch extends LinearLayout {

    /** Icons of the levels 0 frost, 1 economy and 2 comfort, as on the room screen. */
    private static final int[] LEVEL_ICONS = {R.drawable.frost_copia, R.drawable.luna_copia, R.drawable.sole_copia};

    private final ImageView ivCurrent;
    private final ImageView ivTarget;
    private final TextView tvNextTime;
    /**
     * Last state passed to setStatus; a click reports its opposite.
     */
    private boolean isOn;
    private OnClickSwitchListener onClickSwitchListener;

    public interface OnClickSwitchListener {
        /** @param isOn the state asked for, the opposite of the one shown */
        void onClickSwitch(boolean isOn);
    }

    public AdvanceSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ivCurrent = new ImageView(context);
        ivTarget = new ImageView(context);
        tvNextTime = new TextView(context);
        TextView tvArrow = new TextView(context);
        tvArrow.setText(" → ");
        addView(ivCurrent);
        addView(tvArrow);
        addView(ivTarget);
        addView(tvNextTime);
        // Sets icons and colours at once, so the view never shows empty before the owner calls
        // setStatus.
        setStatus(false, 0, 0);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, a click does nothing.
                if (onClickSwitchListener != null) {
                    onClickSwitchListener.onClickSwitch(!isOn);
                }
            }
        });
    }

    public void setOnClickSwitchListener(OnClickSwitchListener listener) {
        onClickSwitchListener = listener;
    }

    /**
     * @param time "" when the next change is now, else "H:MM" or "weekday H:MM"
     */
    public void setNextChangeTime(String time) {
        // The two leading spaces keep the time apart from the target icon; time must not be null.
        tvNextTime.setText(time.isEmpty() ? "" : "  " + time);
    }

    /**
     * Levels are 0 frost, 1 economy and 2 comfort.
     */
    public void setStatus(boolean advanceOn, int currentLevel, int targetLevel) {
        isOn = advanceOn;
        // A level outside 0 to 2 throws ArrayIndexOutOfBoundsException. For example,
        // setStatus(true, 1, 2) shows the economy icon, the arrow and the comfort icon on the red
        // background.
        ivCurrent.setImageResource(LEVEL_ICONS[currentLevel]);
        ivTarget.setImageResource(LEVEL_ICONS[targetLevel]);
        setBackgroundColor(getResources().getColor(advanceOn ? R.color.ricloud_red : R.color.ricloud_alpha));
        tvNextTime.setTextColor(getResources().getColor(advanceOn ? R.color.besmart_white : R.color.besmart_black));
    }
}
