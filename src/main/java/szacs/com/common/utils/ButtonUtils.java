/*
 * Keeps the last clicked id and its time in static fields shared by the whole process.
 */
package szacs.com.common.utils;

/**
 * Drops a second click on the same id that comes too soon after the first.
 */
public class ButtonUtils {
    private static final long INTERVAL = 1000;
    private static int lastId;
    private static long lastTime;

    /**
     * True when id was clicked less than a second ago; the click should then be ignored.
     */
    public static synchronized boolean isFastDoubleClick(int id) {
        long now = System.currentTimeMillis();
        long diff = now - lastTime;
        // Even a dropped click resets the time, so clicks on one id at 0, 600 and 1200 ms let
        // through only the first. A clock that has gone backwards never counts as fast.
        boolean fast = id == lastId && diff >= 0 && diff < INTERVAL;
        lastId = id;
        lastTime = now;
        return fast;
    }
}
