/*
 * Writes debug lines, turning a null message into the text "null" first.
 */
package szacs.com.common.utils;

import android.util.Log;

/**
 * Debug logging that accepts a null message.
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
