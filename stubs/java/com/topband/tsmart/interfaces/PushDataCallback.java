/* Stand-in (stubs/) for the TSmart push library (com.topband.tsmart), not the real library. */
package com.topband.tsmart.interfaces;

import android.content.Context;

import com.topband.tsmart.TBPushMessage;

import java.util.Map;

/**
 * Stand-in for the TSmart push library's callback: the push events
 * the app implements in BaseURL.
 */
public interface PushDataCallback {

    void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    void onMessage(Context context, TBPushMessage tbPushMessage);

    void onNotificationOpened(Context context, String title, String summary, Map<String, String> extraMap);

    void onNotificationClickedWithNoAction(Context context, String title, String summary, String extra);

    void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                     int openType, String openActivity, String openUrl);

    void onNotificationRemoved(Context context, String messageId);
}
