package com.gd.platform.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the publisher SDK's pre-saved order data: the gdOrderId and sv that its pay flow
 * keeps in the SharedPreferences "gd_data" before a purchase.
 */
public class GDDataSharedPreferences {
    private final SharedPreferences mPreferences;

    public GDDataSharedPreferences(Context context) {
        mPreferences = context.getSharedPreferences("gd_data", Context.MODE_PRIVATE);
    }

    /** The pre-saved gdOrderId and sv, or null when none were saved. */
    public Map<String, String> get() {
        if (!mPreferences.contains("gdOrderId")) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("gdOrderId", mPreferences.getString("gdOrderId", null));
        map.put("sv", mPreferences.getString("sv", null));
        return map;
    }
}
