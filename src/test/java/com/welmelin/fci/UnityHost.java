/*
 * Replays a file of Unity-style calls against the started game by reflection. It prints each
 * result, the log as it happens and the notifications shown so far. The activity is torn down at
 * the end, so the closing lifecycle steps print too.
 */
package com.welmelin.fci;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Example that does Unity's part on a started game: each line of the file named by -Dcalls,
 * ["class", "method", arg...], is called as Unity's AndroidJavaClass calls it.
 */
public class UnityHost extends GameTest {

    @Test
    public void run() throws Exception {
        // Prints what startup logged, then streams later log lines as they happen.
        ShadowLog.getLogs().forEach(item -> System.out.println(item.tag + ": " + item.msg));
        ShadowLog.stream = System.out;
        // Alarms set during the run go to Robolectric's scheduler, so they can fire instead of
        // only being recorded.
        ShadowAlarmManager.setAutoSchedule(true);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            JSONArray call = new JSONArray(line);
            Class<?> cls = Class.forName(call.getString(0));
            for (Method m : cls.getMethods()) {
                // Every public method with the right name and argument count is called, so
                // overloads with the same number of arguments all run.
                if (!m.getName().equals(call.getString(1)) || m.getParameterCount() != call.length() - 2) continue;
                Object[] args = new Object[m.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    Class<?> type = m.getParameterTypes()[i];
                    // For ["iap.iapbase.IAPBase", "Purchase", "jingqi", "{}"], int and boolean
                    // arguments are read as such, a byte[] argument names a file whose bytes are
                    // passed, and anything else is a string.
                    args[i] = type == int.class ? call.getInt(i + 2) : type == boolean.class ? call.getBoolean(i + 2)
                            : type == byte[].class ? Files.readAllBytes(Paths.get(call.getString(i + 2))) : call.getString(i + 2);
                }
                // Instance methods run on the object that the class's static Instance() returns.
                Object target = Modifier.isStatic(m.getModifiers()) ? null : cls.getMethod("Instance").invoke(null);
                System.out.println("=> " + cls.getSimpleName() + "." + m.getName() + " returned " + m.invoke(target, args));
                shadowOf(Looper.getMainLooper()).idle();
                // Lists every notification shown so far, so earlier ones repeat after each call.
                for (Notification n : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications()) {
                    System.out.println("   notification shown: " + n.extras.getString(Notification.EXTRA_TITLE));
                }
            }
        }
        controller.pause().stop().destroy();
    }
}
