package com.gd.utils;

import android.content.Context;

/** Stand-in for the publisher SDK's resource loader: resources looked up by name. */
public class ResLoader {
    public static String[] getStringArray(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
        return context.getResources().getStringArray(id);
    }
}
