/*
 * Wraps one private SharedPreferences file with typed get and set helpers. Every call fetches the
 * preferences again through BaseURL's context, so that context must be set before any read or
 * write. Each write opens its own editor and applies a single key.
 */
package com.norlebex.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlebex.thermostat.BaseURL;

/**
 * The app's key/value store (login data, current box and thermostat, UI flags), one private
 * preferences file reached through the application context.
 */
public class SharedPreferenceUtils {
    private static final String FILE_NAME = "norlebex_prefs";
    private static final String KEY_AGREE_PRIVACY = "agreePrivacy";

    private static SharedPreferences getPrefs() {
        // Looked up on each call rather than cached; MODE_PRIVATE keeps the file readable only by
        // this app.
        return BaseURL.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringData(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static void setStringData(String key, String value) {
        // apply returns without waiting for the disk write; a later get in the same process
        // already sees the new value.
        getPrefs().edit().putString(key, value).apply();
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void setBooleanData(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Whether the user accepted the privacy notice. False until setAgreePrivacy stores true.
     */
    public static boolean isAgreePrivacy() {
        return getBooleanData(KEY_AGREE_PRIVACY, false);
    }

    /**
     * Stores the answer to the privacy notice, read back by isAgreePrivacy.
     */
    public static void setAgreePrivacy(boolean agree) {
        setBooleanData(KEY_AGREE_PRIVACY, agree);
    }
}
