package com.gd.platform.util;

/** Stand-in for the publisher SDK's time helper. */
public class GDTimeUtil {
    public static long getTimestamp() {
        return System.currentTimeMillis();
    }
}
