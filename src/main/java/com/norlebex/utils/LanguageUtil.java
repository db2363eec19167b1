/*
 * Reads the primary locale from the context's resources configuration.
 */
package com.norlebex.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import java.util.Locale;

/**
 * Language helpers.
 */
public class LanguageUtil {

    /**
     * The first locale of the context's configuration, which follows the system language.
     */
    public static Locale getSystemLocale(Context context) {
        Configuration config = context.getResources().getConfiguration();
        // From Android N the configuration holds a list of locales; earlier versions have only the
        // single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }
}
