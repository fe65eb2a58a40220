package com.gd.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/** Stand-in for the publisher SDK's gdOrderId and sv, pre-saved in preferences "gd_data" by its pay flow. */
public class GDDataSharedPreferences {
    private final SharedPreferences mPreferences;

    public GDDataSharedPreferences(Context context) {
        mPreferences = context.getSharedPreferences("gd_data", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> get() {
        return mPreferences.contains("gdOrderId") ? (Map<String, String>) mPreferences.getAll() : null;
    }
}
