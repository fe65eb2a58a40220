package com.welmelin.fci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.unity3d.player.UnityPlayer;

import iap.iapbase.IAPBase;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.Map;

@Config(shadows = MainActivityTest.SignalShadow.class)
public class MainActivityTest extends GameTest {

    @Test
    public void startHandsEveryStepToTheSdkAndRegistersJingqi() {
        assertSame(activity, UnityPlayer.currentActivity);
        assertTrue(((Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(IAPBase.Instance(), "m_channels"))
                .containsKey("jingqi"));
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("gamedreamerStart", "onStart", "onResume", "onPause", "onStop", "onDestroy"),
                logged("GDSDK"));
    }

    @Test
    public void backPressTheSdkDoesNotTakeFinishes() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitSendsQuitToItsOwnProcess() {
        new AppDelegater().onExit();
        assertEquals(Arrays.asList(Process.myPid(), Process.SIGNAL_QUIT), SignalShadow.sent);
    }

    /** Records the signal that Android would deliver. */
    @Implements(Process.class)
    public static class SignalShadow extends ShadowProcess {
        static java.util.List<Integer> sent;

        @Implementation
        protected static void sendSignal(int pid, int signal) {
            sent = Arrays.asList(pid, signal);
        }
    }
}
