/*
 * Reads one preference without knowing its type, by looking it up in the map of all stored values.
 */
package szacs.com.common.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Values stored in the app's default SharedPreferences.
 */
public class DataUtil {
    /**
     * The stored value of any type, or null if the key is unset.
     */
    public static Object GetData(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getAll().get(key);
    }
}
