/*
 * Base for the Robolectric tests. Each test gets a freshly created, started and resumed
 * MainActivity and checks output captured by ShadowLog.
 */
package com.welmelin.fci;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Starts the game as Android does; what reaches Unity and the SDK is read from the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startGame() {
        // setup drives create, start and resume, so each test begins on a resumed activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    protected static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    protected static String lastSent() {
        List<String> sent = logged("Unity");
        // Drops the GameObject prefix, so "(Singleton)_NativeInterface.OnJQLogout()" becomes
        // "OnJQLogout()"; it is null when nothing was sent.
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).replace("(Singleton)_NativeInterface.", "");
    }

    protected static List<String> sdkCalls() {
        // Needs at least three entries, or subList throws.
        List<String> calls = logged("GDSDK");
        return calls.subList(3, calls.size()); // after gamedreamerStart, onStart, onResume
    }
}
