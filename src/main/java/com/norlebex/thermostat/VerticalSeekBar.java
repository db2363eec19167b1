/*
 * Makes a SeekBar run along the view's height. It swaps the measure specs and sizes, rotates the
 * canvas before drawing, and replaces touch handling so progress and the tracking callbacks come
 * from this class.
 */
package com.norlebex.thermostat;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar standing upright, minimum at the bottom. The drawing is turned a quarter left, and a
 * touch sets the progress from its height and reports start/stop of tracking to the listener.
 */
public class VerticalSeekBar extends SeekBar {

    /** Slot of this bar, read by the listener shared by all bars. */
    public int index;
    /**
     * Kept here because onTouchEvent must call onStartTrackingTouch and onStopTrackingTouch
     * itself.
     */
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // Passing the listener on to SeekBar as well means progress changes still reach
        // onProgressChanged.
        listener = l;
        super.setOnSeekBarChangeListener(l);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring with the specs swapped and then swapping the result makes the bar as tall as a
        // horizontal bar would be wide.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Hands SeekBar the swapped size, so it lays out the track along the height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // After the -90 rotation the bar would sit at negative y; shifting by the height brings it
        // back into view, with progress 0 at the bottom.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Lays the thumb out again in the turned coordinates.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) listener.onStartTrackingTouch(this);
                // Inverts y. With max 100 and height 400, a touch at y 100 gives 100 - 25 = 75. A
                // y outside 0..height gives a value outside 0..max, which setProgress clamps.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                break;
            case MotionEvent.ACTION_MOVE:
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                break;
        }
        // Every event is consumed while the bar is enabled, so SeekBar's own touch handling never
        // runs.
        return true;
    }
}
