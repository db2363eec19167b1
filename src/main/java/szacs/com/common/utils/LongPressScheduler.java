/*
 * Registers itself as the view's touch listener and drives the repeats with a runnable posted on
 * the view. The runnable re-posts itself until the finger lifts or release clears the listener.
 */
package szacs.com.common.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tap-and-hold on a view: a touch calls onLongPress(view, 0) at once, then again every interval
 * with count 1, 2, ... while held; lifting the finger calls it with RELEASED.
 */
public class LongPressScheduler implements View.OnTouchListener {
    /** Count passed when the finger is lifted or the touch is cancelled. */
    public static final int RELEASED = -101;

    public interface OnLongPressListener {
        void onLongPress(View view, int repeatCount);
    }

    private final View target;
    private final int interval;
    private OnLongPressListener listener;
    /**
     * Repeat number since the last touch down; reset to 0 on each down.
     */
    private int count;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // After release the listener is null, so a repeat that is already queued stops without
            // re-posting.
            if (listener != null) {
                listener.onLongPress(target, ++count);
                target.postDelayed(this, interval);
            }
        }
    };

    public LongPressScheduler(View target, OnLongPressListener listener, int interval) {
        this.target = target;
        this.listener = listener;
        this.interval = interval;
        target.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (listener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                count = 0;
                // For example, an interval of 200 held for 500 ms gives count 0 at once, 1 at 200
                // ms, 2 at 400 ms, then RELEASED.
                listener.onLongPress(target, 0);
                target.postDelayed(repeat, interval);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                target.removeCallbacks(repeat);
                listener.onLongPress(target, RELEASED);
                break;
        }
        // Returning true takes every touch, so the view's own click listener never fires while
        // this is attached; moves are ignored.
        return true;
    }

    /**
     * Stops repeating and detaches from the view.
     */
    public void release() {
        target.removeCallbacks(repeat);
        target.setOnTouchListener(null);
        listener = null;
    }
}
