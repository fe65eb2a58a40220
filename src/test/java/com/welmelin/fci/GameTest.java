package com.welmelin.fci;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Starts the game's activity as Android does; Unity's messages and the SDK's calls are read from the log. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Everything logged under tag since the game started, one line an entry. */
    protected static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The last message sent to Unity's "(Singleton)_NativeInterface" object, as "method(message)". */
    protected static String lastSent() {
        List<String> sent = logged("Unity");
        return sent.isEmpty() ? null : sent.get(sent.size() - 1).replace("(Singleton)_NativeInterface.", "");
    }

    /** The SDK calls since the start's gamedreamerStart, onStart and onResume. */
    protected static List<String> sdkCalls() {
        List<String> calls = logged("GDSDK");
        return calls.subList(3, calls.size());
    }

    protected static void noActivity() {
        UnityPlayer.currentActivity = null;
    }
}
