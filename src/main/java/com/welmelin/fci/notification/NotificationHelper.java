/*
 * Schedules, records and cancels local notifications. Each add sets a wakeup alarm whose broadcast
 * reaches NotificationReceiver, and records the id in private preferences so
 * clearLocalNotifications can cancel every alarm still pending. The notification id is also the
 * alarm's request code, which ties the alarm, the shown notification and the stored id together.
 */
package com.welmelin.fci.notification;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.HashSet;
import java.util.Set;

/** Local notifications as alarms, one per id, that NotificationReceiver shows. */
public class NotificationHelper {

    public static void addLocalNotification(Context context, NotificationMessage message) {
        // The extras carry what NotificationReceiver shows; PendingIntent matching ignores extras,
        // so only the id, as request code, tells alarms apart.
        Intent intent = new Intent(context, NotificationReceiver.class).putExtra("id", message.id)
                .putExtra("title", message.title).putExtra("content", message.content);
        // Delay is in seconds on the clock since boot, so delay 60 fires 60000 ms from now, even
        // through sleep. An equal PendingIntent replaces the earlier alarm, so adding id 2 twice
        // leaves one alarm.
        alarmManager(context).set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + message.delay * 1000,
                PendingIntent.getBroadcast(context, message.id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        remember(context, message.id, true);
    }

    public static void clearCurrentNotification(Context context) {
        // Removes only notifications already shown; pending alarms still fire.
        notificationManager(context).cancelAll();
    }

    public static void clearLocalNotification(Context context, int id) {
        cancelAlarm(context, id);
        notificationManager(context).cancel(id);
        remember(context, id, false);
    }

    public static void clearLocalNotifications(Context context) {
        for (String id : ids(context)) {
            cancelAlarm(context, Integer.parseInt(id));
        }
        notificationManager(context).cancelAll();
        preferences(context).edit().remove("ids").apply();
    }

    private static void cancelAlarm(Context context, int id) {
        // An intent without extras matches the one set in addLocalNotification, because matching
        // ignores extras.
        alarmManager(context).cancel(PendingIntent.getBroadcast(context, id,
                new Intent(context, NotificationReceiver.class), PendingIntent.FLAG_IMMUTABLE));
    }

    private static void remember(Context context, int id, boolean scheduled) {
        Set<String> ids = ids(context);
        if (scheduled) ids.add(String.valueOf(id)); else ids.remove(String.valueOf(id));
        preferences(context).edit().putStringSet("ids", ids).apply();
    }

    private static Set<String> ids(Context context) {
        // Returns a copy, because the set that preferences return must not be modified; callers
        // may then edit the copy.
        return new HashSet<>(preferences(context).getStringSet("ids", new HashSet<String>()));
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    static NotificationManager notificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("local_notifications", Context.MODE_PRIVATE);
    }
}
