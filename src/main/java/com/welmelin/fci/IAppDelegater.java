/*
 * Lifecycle hooks that MainActivity forwards each step to; a subclass overrides only the steps it
 * needs.
 */
package com.welmelin.fci;

import android.content.Intent;

/** Base of AppDelegater: every step does nothing and the back press is not taken. */
public class IAppDelegater {
    public void onStart() {}

    public void onRestart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    public void onNewIntent(Intent intent) {}

    /**
     * True means the press was handled, and MainActivity then skips its default back action.
     */
    public boolean onBackPressed() {
        return false;
    }
}
