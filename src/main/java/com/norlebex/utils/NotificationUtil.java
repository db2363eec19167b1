/*
 * Posts a notification for a push message. On Android O and later it first makes sure the
 * notification's channel exists, because a notification without a channel is not shown there.
 */
package com.norlebex.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts push messages as notifications.
 */
public class NotificationUtil {
    /**
     * The channel BaseURL hands to TSmartPush; its name is the app name.
     */
    private static final String CHANNEL_ID = "16911";

    /**
     * Shows one notification that opens intent when tapped and then goes away. Each call posts a
     * new notification rather than replacing the last one.
     */
    public static void showNotification(Context context, String title, String summary, PendingIntent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            // Creating a channel whose id already exists keeps that one channel, so this can run
            // on every post.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(summary)
                .setContentIntent(intent)
                .setAutoCancel(true);
        // The id is the clock's milliseconds cut to an int, so each post gets its own id instead
        // of replacing an earlier notification that has the same id.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
