/*
 * Runs the game in Unity's activity and forwards every lifecycle step, activity result, new intent
 * and back press to one AppDelegater.
 */
package com.welmelin.fci;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/** The launcher activity: Unity's activity, handing every step to AppDelegater. */
public class MainActivity extends UnityPlayerActivity {
    /**
     * One delegater per activity instance, built with it, so it exists before onCreate forwards to
     * it.
     */
    private final AppDelegater m_delegater = new AppDelegater();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps that bring the activity up call super first, so Unity's activity is running before
        // the delegater acts.
        super.onCreate(savedInstanceState);
        m_delegater.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        m_delegater.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        m_delegater.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        m_delegater.onResume();
    }

    @Override
    protected void onPause() {
        // Steps that take the activity down call the delegater first, while Unity's activity is
        // still running.
        m_delegater.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        m_delegater.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        m_delegater.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        m_delegater.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        m_delegater.onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // The default runs only when the delegater declines the press, and it finishes the
        // activity.
        if (!m_delegater.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
