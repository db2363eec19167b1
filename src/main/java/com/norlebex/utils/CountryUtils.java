/*
 * Picks a two-letter country code from the phone's SIM, then its network, then the system locale,
 * moving to the next source only when the last one gave null or empty text.
 */
package com.norlebex.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Country helpers.
 */
public class CountryUtils {

    /**
     * The upper-case ISO country code of the SIM, else of the mobile network, else of the system
     * locale. It may be empty.
     */
    public static String getCountryCode(Context context) {
        String code = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            code = tm.getSimCountryIso();
            if (TextUtils.isEmpty(code)) code = tm.getNetworkCountryIso();
        }
        if (TextUtils.isEmpty(code)) code = LanguageUtil.getSystemLocale(context).getCountry();
        // Upper-cased in the root locale, so the result does not depend on the user's language
        // rules.
        return code == null ? "" : code.toUpperCase(Locale.ROOT);
    }
}
