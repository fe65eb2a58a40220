/*
 * Runs local notifications end to end through NativeInterface: scheduling, firing an alarm into a
 * shown notification, and the three ways of clearing.
 */
package com.welmelin.fci;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

public class NotificationTest extends GameTest {

    private int alarms() {
        return shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms().size();
    }

    private void add(int id) {
        // Each notification is due 60 seconds after it is added.
        NativeInterface.External_AddLocalNotification("{\"id\":" + id + ",\"title\":\"Energy " + id + "\",\"content\":\"Full\",\"delay\":60}");
    }

    @Test
    public void alarmShowsTheNotificationAndClearingOneLeavesTheOther() throws Exception {
        add(1);
        add(2);
        add(2);
        // Adding id 2 twice replaces its alarm, so two alarms remain.
        assertEquals(2, alarms());
        ShadowAlarmManager alarmManager = shadowOf(activity.getSystemService(AlarmManager.class));
        // Taking the next alarm removes it from the shadow's list; sending it and idling the main
        // looper runs NotificationReceiver.
        alarmManager.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Energy 1", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Full", shown.extras.getString(Notification.EXTRA_TEXT));
        NativeInterface.External_ClearCurrentShownNotification();
        assertEquals(0, shadowOf(activity.getSystemService(NotificationManager.class)).size());
        // Clearing shown notifications leaves id 2's alarm in place.
        assertEquals(1, alarms());
        add(1);
        NativeInterface.External_ClearNotification(1);
        // Clearing id 1 cancels only its own alarm.
        assertEquals(1, alarms());
        NativeInterface.External_AddLocalNotification("{\"id\":");
        NativeInterface.External_ClearLocalNotifications();
        // The alarm of every stored id is cancelled.
        assertEquals(0, alarms());
    }
}
