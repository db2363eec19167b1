/*
 * A three-tab selector for heat, cool and auto, inflated from a layout into this horizontal
 * container. setWorkMode paints the chosen tab red with white text and the other two transparent
 * with black text. A tap on a tab's label goes through the inner click listener, which calls
 * setWorkMode and then tells the optional change listener. setBlink works on its own: it pulses
 * the heat or cool label with one shared fade animation, so at most one of those two labels blinks
 * at a time.
 */
package com.norlebex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlebex.thermostat.R;

import szacs.com.common.utils.LogUtil;

public class WorkModeSwitch extends LinearLayout {

    /**
     * STOP and AUTO share the value 2, so either one passed to setWorkMode selects the auto tab.
     * HEAT/COOL are codes for setWorkMode and HEATING/COOLING are codes for setBlink, with the
     * numbers swapped: 0 means cool in setWorkMode but heating in setBlink.
     */
    public static final int STOP = 2;
    public static final int AUTO = 2;
    public static final int HEAT = 1;
    public static final int COOL = 0;
    public static final int COOLING = 1;
    public static final int HEATING = 0;

    private FrameLayout FlHeat;
    private FrameLayout FlCool;
    private FrameLayout FlAuto;

    private TextView tvHeat;
    private TextView tvCool;
    private TextView tvAuto;

    private OnClickWorkModeListener onClickWorkModeListener;
    private OnChangeWorkModeListener onChangeWorkModeListener;

    /**
     * Holds the last value passed to setWorkMode, whether it came from a caller or from a tap.
     */
    private int currentMode;

    /**
     * A single instance is shared by the heat and cool labels. init makes it fade from full
     * opacity to 0.2 over 600 ms and back, repeating forever, so one full pulse lasts 1.2 s.
     */
    private Animation alphaAnimation = new AlphaAnimation(1, 0.2f);

    public WorkModeSwitch(Context context) {
        super(context);
        init(context);
    }

    public WorkModeSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WorkModeSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * All three constructors call this, so the views and the click listener exist whichever
     * inflation path is used. Inflating with this as root attaches the layout's children to this
     * container, which is why findViewById on this finds them.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_work_mode_switch, this);
        tvHeat = findViewById(R.id.tvHeat);
        tvCool = findViewById(R.id.tvCool);
        tvAuto = findViewById(R.id.tvAuto);

        FlHeat = findViewById(R.id.FlHeat);
        FlCool = findViewById(R.id.FlCool);
        FlAuto = findViewById(R.id.FlAuto);

        // One listener serves all three labels and tells them apart by view id. Only the text
        // views get listeners; the frames around them do not.
        onClickWorkModeListener = new OnClickWorkModeListener();
        tvHeat.setOnClickListener(onClickWorkModeListener);
        tvCool.setOnClickListener(onClickWorkModeListener);
        tvAuto.setOnClickListener(onClickWorkModeListener);

        alphaAnimation.setDuration(600);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
    }


    /**
     * Any value other than 0, 1 or 2 leaves all three tabs unhighlighted. A direct call does not
     * notify the change listener; only taps do.
     */
    public void setWorkMode(int workMode) {
        currentMode = workMode;
        FlHeat.setBackgroundColor(workMode == HEAT ? getResources().getColor(R.color.ricloud_red) : getResources().getColor(R.color.ricloud_alpha));
        FlCool.setBackgroundColor(workMode == COOL ? getResources().getColor(R.color.ricloud_red) : getResources().getColor(R.color.ricloud_alpha));
        FlAuto.setBackgroundColor(workMode == AUTO ? getResources().getColor(R.color.ricloud_red) : getResources().getColor(R.color.ricloud_alpha));

        tvHeat.setTextColor(workMode == HEAT ? getResources().getColor(R.color.besmart_white) : getResources().getColor(R.color.besmart_black));
        tvCool.setTextColor(workMode == COOL ? getResources().getColor(R.color.besmart_white) : getResources().getColor(R.color.besmart_black));
        tvAuto.setTextColor(workMode == AUTO ? getResources().getColor(R.color.besmart_white) : getResources().getColor(R.color.besmart_black));
    }

    private class OnClickWorkModeListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Each tap repaints the tabs first and then reports the mode. The listener is optional
            // and is skipped while unset.
            switch (v.getId()) {
                case R.id.tvHeat:
                    setWorkMode(HEAT);
                    if (onChangeWorkModeListener != null) {
                        onChangeWorkModeListener.currentWorkMode(HEAT);
                    }
                    break;
                case R.id.tvCool:
                    setWorkMode(COOL);
                    if (onChangeWorkModeListener != null) {
                        onChangeWorkModeListener.currentWorkMode(COOL);
                    }
                    break;
                case R.id.tvAuto:
                    setWorkMode(AUTO);
                    if (onChangeWorkModeListener != null) {
                        onChangeWorkModeListener.currentWorkMode(AUTO);
                    }
                    break;
            }
        }

    }

    public interface OnChangeWorkModeListener {
        void currentWorkMode(int workMode);
    }

    /**
     * Only one listener is held, so a new one replaces the old, and passing null stops
     * notifications.
     */
    public void setOnChangeWorkModeListener(OnChangeWorkModeListener onChangeWorkModeListener) {
        this.onChangeWorkModeListener = onChangeWorkModeListener;
    }



    /**
     * Status 0 (HEATING) pulses the heat label and 1 (COOLING) pulses the cool label. Any other
     * value stops both labels and cancels the animation.
     */
    public void setBlink(int status) {
        LogUtil.d("setBlink", "setblink status: " + status);
        switch (status) {
            case HEATING:
                // The other label is cleared first because both labels share one animation object.
                // The null check before starting keeps repeated calls with the same status from
                // restarting the pulse at full opacity.
                if (tvCool.getAnimation() != null) {
                    tvCool.clearAnimation();
                }

                if (tvHeat.getAnimation() == null) {
                    tvHeat.startAnimation(alphaAnimation);
                }

                break;
            case COOLING:
                if (tvHeat.getAnimation() != null) {
                    tvHeat.clearAnimation();
                }

                if (tvCool.getAnimation() == null) {
                    tvCool.startAnimation(alphaAnimation);
                }
                break;
            default:
                tvCool.clearAnimation();
                tvHeat.clearAnimation();

                alphaAnimation.cancel();

                break;
        }
    }
}
