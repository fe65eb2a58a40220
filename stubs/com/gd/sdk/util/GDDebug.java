package com.gd.sdk.util;

import android.content.Context;
import android.util.Log;

/** Stand-in for the publisher SDK's debug log. */
public class GDDebug {
    public static void debug(Context context, String msg) {
        Log.d("GDSDK", msg);
    }
}
