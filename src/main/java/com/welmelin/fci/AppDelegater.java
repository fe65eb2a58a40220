/*
 * Forwards host activity lifecycle events to the GDSDK. onCreate stores the context as the
 * activity, starts the SDK with this object as its start listener, and registers the jingqi
 * purchase channel. Each later lifecycle hook calls the superclass first, then the matching GDSDK
 * method on that stored activity. Back presses go to the SDK before the superclass, and exit kills
 * the process.
 */
package com.welmelin.fci;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welmelin.fci.jq.IAPJingQi;
import com.gd.sdk.GDSDK;
import com.gd.sdk.listener.GamedreamerStartListener;

public class AppDelegater extends IAppDelegater implements GamedreamerStartListener {
    private Activity m_activity;

    public void onCreate(Context context) {
        // The cast requires the context to be an Activity. Every later GDSDK forwarding call uses
        // this field, so onCreate has to run before the other hooks.
        m_activity = (Activity)context;
        // Sdk 初始化接口
        GDSDK.gamedreamerStart(m_activity, this);
        // Registers IAPJingQi with IAPBase so that purchases sent to the jingqi channel reach it.
        IAPJingQi.Setup();
    }

    // >>>>>>>>>>>>>>>>> GamedreamerStartListener

    public void onSuccess() {
    }

    // <<<<<<<<<<<<<<<<< GamedreamerStartListener

    public void onStart() {
        super.onStart();
        GDSDK.onStart(m_activity);
    }

    /**
     * onRestart, onActivityResult and onNewIntent only defer to the superclass and make no SDK
     * call.
     */
    public void onRestart() {
        super.onRestart();
    }

    public void onResume() {
        super.onResume();
        GDSDK.onResume(m_activity);
    }

    public void onPause() {
        super.onPause();
        GDSDK.onPause(m_activity);
    }

    public void onStop() {
        super.onStop();
        GDSDK.onStop(m_activity);
    }

    public void onDestroy() {
        super.onDestroy();
        GDSDK.onDestroy(m_activity);
    }

    public void onActivityResult(int requestCode,int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onBackPressed() {
        // Short-circuits: when the SDK consumes the back press the superclass is not asked;
        // otherwise the superclass's result decides.
        return GDSDK.onBackPressed() || super.onBackPressed();
    }

    public void onExit() {
        // Sends SIGNAL_KILL to this process itself instead of finishing the activity.
        android.os.Process.sendSignal(android.os.Process.myPid(), android.os.Process.SIGNAL_KILL);
    }
}
