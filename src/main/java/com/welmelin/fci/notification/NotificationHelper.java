package com.welmelin.fci.notification;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Schedules local notifications as alarms, one per id, that NotificationReceiver shows when they
 * go off. The ids are remembered so that all the alarms can be cancelled together.
 */
public class NotificationHelper {
    private static final String IDS = "ids";

    public static void addLocalNotification(Context context, NotificationMessage message) {
        Intent intent = new Intent(context, NotificationReceiver.class)
                .putExtra("id", message.id)
                .putExtra("title", message.title)
                .putExtra("content", message.content);
        alarmManager(context).set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + message.delay * 1000,
                PendingIntent.getBroadcast(context, message.id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        Set<String> ids = new HashSet<>(preferences(context).getStringSet(IDS, new HashSet<String>()));
        ids.add(String.valueOf(message.id));
        preferences(context).edit().putStringSet(IDS, ids).apply();
    }

    public static void clearCurrentNotification(Context context) {
        notificationManager(context).cancelAll();
    }

    public static void clearLocalNotification(Context context, int id) {
        cancelAlarm(context, id);
        notificationManager(context).cancel(id);
        Set<String> ids = new HashSet<>(preferences(context).getStringSet(IDS, new HashSet<String>()));
        ids.remove(String.valueOf(id));
        preferences(context).edit().putStringSet(IDS, ids).apply();
    }

    public static void clearLocalNotifications(Context context) {
        for (String id : preferences(context).getStringSet(IDS, new HashSet<String>())) {
            cancelAlarm(context, Integer.parseInt(id));
        }
        notificationManager(context).cancelAll();
        preferences(context).edit().remove(IDS).apply();
    }

    private static void cancelAlarm(Context context, int id) {
        PendingIntent pending = PendingIntent.getBroadcast(context, id, new Intent(context, NotificationReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pending != null) {
            alarmManager(context).cancel(pending);
            pending.cancel();
        }
    }

    private static AlarmManager alarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private static NotificationManager notificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("local_notifications", Context.MODE_PRIVATE);
    }
}
