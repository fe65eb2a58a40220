/*
 * Builds and posts the notification from the alarm's extras; from API 26 it posts on a channel
 * named after the app.
 */
package com.welmelin.fci.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Shows a local notification when its alarm, set by NotificationHelper, goes off. */
public class NotificationReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "local_notifications";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager nm = NotificationHelper.notificationManager(context);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every receive; creating a channel whose id already exists does not add a
            // second one.
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The id extra, 0 if missing, is the notification id, so a later alarm with the same id
        // replaces the shown one; auto-cancel removes it when tapped.
        nm.notify(intent.getIntExtra("id", 0), builder
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(intent.getStringExtra("title"))
                .setContentText(intent.getStringExtra("content"))
                .setAutoCancel(true)
                .build());
    }
}
