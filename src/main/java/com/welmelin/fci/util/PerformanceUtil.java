/*
 * Reads the core count, total RAM and each core's maximum clock to give Unity a single device
 * score.
 */
package com.welmelin.fci.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Device performance from its hardware. The score is
 * cores * (highest maximum core frequency in GHz) + total memory in GiB, where the frequency
 * counts as 1 GHz when the system does not expose it.
 */
public class PerformanceUtil {

    public static long getTotalMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Total RAM in bytes.
        return info.totalMem;
    }

    public static double calculatePerformanceScore(Context context) {
        int cores = Runtime.getRuntime().availableProcessors();
        double memoryGiB = getTotalMemory(context) / (1024.0 * 1024.0 * 1024.0);
        // For example, 8 cores at 2.4 GHz with 4 GiB gives 8 * 2.4 + 4 = 23.2; each extra GiB adds
        // one point.
        return cores * getMaxFrequencyGHz(cores) + memoryGiB;
    }

    private static double getMaxFrequencyGHz(int cores) {
        long maxKHz = 0;
        for (int i = 0; i < cores; i++) {
            String path = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq";
            try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
                // Values are in kHz; a core whose file is missing or unreadable is skipped.
                maxKHz = Math.max(maxKHz, Long.parseLong(reader.readLine().trim()));
            } catch (Exception ignored) {}
        }
        // 2400000 kHz becomes 2.4 GHz.
        return maxKHz > 0 ? maxKHz / 1000000.0 : 1.0;
    }
}
