package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/** Stand-in for Unity's engine: messages to Unity are logged as "gameObject.method(message)". */
public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Only writes the message to the log, unlike Unity, which delivers it to the named method of
     * the named GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
