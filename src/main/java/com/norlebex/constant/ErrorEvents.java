/*
 * Translates error codes into user-facing messages from the app_error string array. On the first
 * call, every static method builds an instance, and its constructor fills the shared static array
 * and the code-to-index table. Later calls reuse those statics. getError either looks the code up
 * in the table or, when told the code is already an index, reads the array directly.
 */
package com.norlebex.constant;

import android.content.Context;

import com.norlebex.thermostat.R;

import java.util.HashMap;

/**
 * Maps device error codes to entries of the app_error string array.
 */

public class ErrorEvents {

    /**
     * Only marks that initialization has happened; the data itself lives in the static fields
     * below.
     */
    private static ErrorEvents errorEvents;
    // 错误列表
    private static String[] errorList;
    /**
     * Maps a device error code to an array index, for example 1014 to 35 and 201 to 18.
     */
    private static HashMap<Integer, Integer> errorHashMap;

    public static String[] getErrorList(Context context) {
        if (errorEvents == null) {
            Context applicationContext = context.getApplicationContext();
            errorEvents = new ErrorEvents(applicationContext);
        }
        return errorList;
    }

    /**
     * Each construction reassigns both static fields, so any caller of this constructor replaces
     * the shared tables.
     */
    public ErrorEvents(Context context) {
        errorList = context.getResources().getStringArray(R.array.app_error);
        errorHashMap = new HashMap<>();
        errorHashMap.put(101, 2);
        errorHashMap.put(102, 2);
        errorHashMap.put(103, 2);
        errorHashMap.put(104, 2);
        errorHashMap.put(105, 2);
        errorHashMap.put(106, 2);
        errorHashMap.put(107, 2);
        errorHashMap.put(108, 2);
        errorHashMap.put(109, 2);
        errorHashMap.put(1010, 2);
        errorHashMap.put(1011, 2);
        errorHashMap.put(1012, 2);
        errorHashMap.put(1013, 3);
        errorHashMap.put(1014, 35);
        errorHashMap.put(1015, 2);
        errorHashMap.put(201, 18);
        errorHashMap.put(202, 28);
        errorHashMap.put(203, 20);
        errorHashMap.put(301, 13);
        errorHashMap.put(302, 14);
        errorHashMap.put(303, 32);
        errorHashMap.put(304, 11);
        errorHashMap.put(305, 10);
        errorHashMap.put(306, 21);
        errorHashMap.put(307, 40);
    }

    /**
     * 根据错误代码查找错误信息
     *
     * @param context
     * @param err        错误码
     * @param isAppError true 时错误码直接作为错误列表下标
     * @return 错误信息
     */
    public static String getError(Context context, int err, boolean isAppError) {
        if (errorEvents == null) {
            Context applicationContext = context.getApplicationContext();
            errorEvents = new ErrorEvents(applicationContext);
        }
        int index;
        try {
            // For an unknown code get returns null, and unboxing that throws NullPointerException,
            // so err 999 with isAppError false falls back to index 1; with isAppError true err
            // must already be a valid index.
            index = isAppError ? err : errorHashMap.get(err);
        } catch (NullPointerException e) {
            e.printStackTrace();
            index = 1;
        }
        return errorList[index];
    }

    /**
     * Behaves like getError with isAppError true: errorCode must already be a valid array index.
     */
    public static String getError(Context context, int errorCode) {
        if (errorEvents == null) {
            errorEvents = new ErrorEvents(context.getApplicationContext());
        }
        return errorList[errorCode];
    }

}
