/*
 * Draws itself from one boolean. A click flips the boolean, redraws and then tells the listener.
 * setState redraws without telling anyone, so code that shows a saved value does not set off open
 * or close again.
 */
package com.norlebex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.norlebex.thermostat.R;

/**
 * On/off switch drawn as a rounded track with a round knob, right and green when on. A tap flips
 * it and calls open() or close(); setState only changes what is shown.
 */
public class SlideSwitch extends View {

    /**
     * Paint and rectangle are reused by onDraw, so drawing allocates nothing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean state;
    private SlideListener slideListener;

    public interface SlideListener {
        void open();

        void close();
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setState(!state);
                if (slideListener != null) {
                    // state already holds the new value here.
                    if (state) {
                        slideListener.open();
                    } else {
                        slideListener.close();
                    }
                }
            }
        });
    }

    public void setSlideListener(SlideListener listener) {
        slideListener = listener;
    }

    public void setState(boolean on) {
        state = on;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content is 50 x 28 dp.
        float dp = getResources().getDisplayMetrics().density;
        // resolveSize keeps an exact size from the layout and caps the wanted size at an at-most
        // limit. For example, at density 2, wrap_content gives 100 x 56 px.
        setMeasuredDimension(resolveSize((int) (50 * dp), widthMeasureSpec), resolveSize((int) (28 * dp), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(getResources().getColor(state ? R.color.besmart_green : R.color.besmart_gray));
        // A corner radius of half the height makes both ends of the track semicircles.
        canvas.drawRoundRect(track, h / 2, h / 2, paint);
        paint.setColor(getResources().getColor(R.color.besmart_white));
        // The knob's radius is 0.4 of the height, which leaves a margin. At h = 56 px the radius
        // is 22.4 px, centred 28 px from the left or right edge.
        float r = h / 2 - h / 10;
        canvas.drawCircle(state ? getWidth() - h / 2 : h / 2, h / 2, r, paint);
    }
}
