/*
 * Logs every broadcast it receives. When the action equals com.gd.session.action, ignoring case,
 * it sends OnJQSessionTimeout with an empty payload to Unity's NativeInterface object.
 */
package com.welmelin.fci.jq;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class GameReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("GD", "session timeout, onReceive()");
        if (intent.getAction().equalsIgnoreCase("com.gd.session.action")) {
            UnityPlayer.UnitySendMessage("(Singleton)_NativeInterface", "OnJQSessionTimeout", "");
        }
    }
}
