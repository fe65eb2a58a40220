/*
 * Flags an emulator when any one of the build's fingerprint, hardware, product, model or
 * manufacturer strings carries a known emulator mark; one match is enough.
 */
package com.welmelin.fci.util;

import android.content.Context;
import android.os.Build;

/** Tells an emulator from a device by the marks emulators leave in the build's fields. */
public class SimulatorUtils {

    public static boolean isSimulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion");
    }
}
