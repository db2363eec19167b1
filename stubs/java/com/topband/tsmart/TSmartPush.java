/* Stand-in (stubs/) for the TSmart push library (com.topband.tsmart), not the real library. */
package com.topband.tsmart;

import android.content.Context;

import com.topband.tsmart.interfaces.PushDataCallback;

import java.util.Map;

/**
 * Stand-in for the TSmart push service. It ignores the settings the app
 * gives it and hands notifications to the registered callback; there is no push server behind it, so
 * a notification arrives only through {@link #deliverNotification}.
 */
public class TSmartPush {

    private static final TSmartPush INSTANCE = new TSmartPush();

    private Context context;
    private PushDataCallback callback;

    public static TSmartPush instance() {
        return INSTANCE;
    }

    public void setChannelId(String channelId) {
    }

    public void setChannelName(String channelName) {
    }

    /** Keeps the application context; the flags say whether to log and whether privacy was agreed. */
    public void initPush(Context context, boolean debug, boolean privacyAgreed) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setPushDataCallback(PushDataCallback callback) {
        this.callback = callback;
    }

    public void setUserId(String userId) {
    }

    public void setLoginStatus(boolean loginStatus) {
    }

    /** The service's delivery entry point: passes a received notification to the callback, if any. */
    public void deliverNotification(String title, String summary, Map<String, String> extraMap) {
        if (callback != null) {
            callback.onNotification(context, title, summary, extraMap);
        }
    }
}
