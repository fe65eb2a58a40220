/*
 * Reports to Unity as 1 or 0 whether the window has a display cutout.
 */
package com.welmelin.fci.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

import com.unity3d.player.UnityPlayer;

/** Whether the current Unity activity's window has a display cutout (API 28 and later). */
public class NotchUtil {

    public static int hasDeviceNotch() {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
            return 0;
        // Insets are null until the decor view is attached, and that case also gives 0.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null ? 1 : 0;
    }
}
