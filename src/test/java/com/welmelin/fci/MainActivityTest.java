/*
 * Checks MainActivity's startup wiring, lifecycle forwarding, back press and exit. Exit is
 * observed through a shadow that records the kill signal instead of sending it.
 */
package com.welmelin.fci;

import static org.junit.Assert.*;

import android.os.Process;

import com.unity3d.player.UnityPlayer;

import iap.iapbase.IAPBase;

import org.junit.Test;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@Config(shadows = MainActivityTest.SignalShadow.class)
public class MainActivityTest extends GameTest {

    @Test
    public void startHandsEveryStepToTheSdkAndRegistersJingqi() {
        assertSame(activity, UnityPlayer.currentActivity);
        // onCreate has already registered the jingqi channel; the map is private, so it is read by
        // reflection.
        assertTrue(ReflectionHelpers.<Map<String, ?>>getField(IAPBase.Instance(), "m_channels").containsKey("jingqi"));
        controller.pause().stop().destroy();
        // gamedreamerStart comes from creation; the other entries follow the lifecycle steps in
        // order.
        assertEquals(Arrays.asList("gamedreamerStart", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
                logged("GDSDK"));
    }

    @Test
    public void backPressTheSdkDoesNotTakeFinishes() {
        activity.onBackPressed();
        // The delegater does not take the press, so the default back action finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitKillsItsOwnProcess() {
        new AppDelegater().onExit();
        assertEquals(Arrays.asList(Process.myPid(), Process.SIGNAL_KILL), SignalShadow.sent);
    }

    @Implements(Process.class)
    public static class SignalShadow extends ShadowProcess {
        /**
         * Holds the pid and signal of the last sendSignal call.
         */
        static List<Integer> sent;

        @Implementation
        protected static void sendSignal(int pid, int signal) {
            sent = Arrays.asList(pid, signal);
        }
    }
}
