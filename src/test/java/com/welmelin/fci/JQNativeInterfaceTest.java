/*
 * Drives the JQ bridge calls and IAPBase's jingqi channel on a started game. It checks the last
 * message sent to Unity and the SDK calls logged after startup.
 */
package com.welmelin.fci;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gd.platform.app.GDAppInfo;
import com.gd.sdk.GDSDK;
import com.welmelin.fci.jq.NativeInterface;

import com.unity3d.player.UnityPlayer;

import iap.iapbase.IAPBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** The publisher SDK's bridge and the jingqi payment channel. */
public class JQNativeInterfaceTest extends GameTest {

    @Test
    public void loginSendsTheUserThatCheckServerNeedsAndMemberCenterLogsOut() throws Exception {
        // userId is static and outlives a test, so it is cleared to start logged out.
        ReflectionHelpers.setStaticField(NativeInterface.class, "userId", "");
        NativeInterface.External_JQCheckServer("7");
        assertEquals("OnJQCheckServer({\"error\":\"not logged in\"})", lastSent());
        NativeInterface.External_JQLogin();
        // Strips the OnJQLogin( ) wrapper to parse the user JSON, which has exactly five fields.
        JSONObject user = new JSONObject(lastSent().replaceAll("^OnJQLogin\\((.*)\\)$", "$1"));
        assertEquals(GDAppInfo.getInstance().getUserInfo(activity).getUserid(), user.getString("userid"));
        assertEquals("guest", user.getString("currentType"));
        assertEquals(5, user.length());
        // After login, the same server check succeeds with an empty object.
        NativeInterface.External_JQCheckServer("7");
        assertEquals("OnJQCheckServer({})", lastSent());
        NativeInterface.External_JQMemberCenter();
        assertEquals("OnJQLogout()", lastSent());
    }

    @Test
    public void logEventSendsLevelAndPaymentAndDropsOtherTypes() {
        // Type 1 logs af_level_achieved with the level as af_key, type 2 logs enter_payment with
        // no values, and type 3 logs nothing.
        NativeInterface.External_JQLogEvent(1, 12);
        NativeInterface.External_JQLogEvent(2, 5);
        NativeInterface.External_JQLogEvent(3, 5);
        assertEquals(Arrays.asList("gamedreamerEvent af_level_achieved {af_key=12}", "gamedreamerEvent enter_payment null"),
                sdkCalls());
    }

    @Test
    public void roleShareServiceAndPurchaseCheckReachTheSdk() {
        NativeInterface.External_JQNewRole("1", "r1");
        NativeInterface.External_JQSaveRole("r1", "Ann", "{}");
        NativeInterface.External_JQCustomerService();
        NativeInterface.External_JQLineShare("hi");
        NativeInterface.External_JQCheckPurchase();
        // Each bridge call maps to one SDK call, in the same order.
        assertEquals(Arrays.asList("gamedreamerNewRoleName 1 r1", "gamedreamerSaveRoleName r1 Ann {}",
                "gamedreamerCs {serverCode=1}", "gamedreamerLineShare hi", "gamedreamerCheckPurchase"), sdkCalls());
    }

    @Test
    public void facebookShareDecodesThePng() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("examples/share.png"));
        NativeInterface.External_JQFacebookShare(png, png.length);
        assertEquals("OnJQFacebookShare(0)", lastSent());
        // By default Robolectric decodes any bytes as an image; turning that off makes the
        // non-image bytes fail, which the bridge reports as -1.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        NativeInterface.External_JQFacebookShare("no image".getBytes(), 8);
        assertEquals("OnJQFacebookShare(-1)", lastSent());
    }

    @Test
    public void sessionBroadcastReachesUnity() {
        activity.sendBroadcast(new Intent("com.gd.session.action"));
        activity.sendBroadcast(new Intent("com.gd.other.action"));
        // Broadcasts are delivered on the main looper, so it is run before checking; only the
        // session action is forwarded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("(Singleton)_NativeInterface.OnJQSessionTimeout()"), logged("Unity"));
    }

    @Test
    public void withoutActivityNothingHappens() {
        assertFalse(NativeInterface.External_IsGooglePlayServicesAvailable());
        UnityPlayer.currentActivity = null;
        NativeInterface.External_JQLogin();
        // With no current activity, login sends nothing to Unity.
        assertNull(lastSent());
    }

    /**
     * What Unity receives when a jingqi payment is not paid.
     */
    private static final String FAILED = "OnPurchaseFailed({\"reason\":\"failed\"})";

    @Test
    public void jingqiPaysByLevelOrSingleItemAndUnpaidFails() {
        // With isGameDreamerPay true, the purchase goes to gamedreamerPay with the level.
        IAPBase.Instance().Purchase("jingqi", "{\"productId\":\"gem\",\"level\":\"3\",\"isGameDreamerPay\":true}");
        assertEquals(FAILED, lastSent());
        // With it false, the productId without its .android suffix goes to gamedreamerSinglePay.
        IAPBase.Instance().Purchase("jingqi", "{\"productId\":\"gem.pack.android\",\"level\":\"3\",\"isGameDreamerPay\":false}");
        assertEquals(FAILED, lastSent());
        // Unparsable data still reaches the SDK as a single pay with an empty item.
        IAPBase.Instance().Purchase("jingqi", "not json");
        assertEquals(Arrays.asList("gamedreamerPay {level=3}", "gamedreamerSinglePay {proItemid=gem.pack}",
                "gamedreamerSinglePay {proItemid=}"), sdkCalls());
    }

    @Test
    public void paidPurchaseSucceeds() {
        // Marks the SDK as paid for this one purchase, then resets it so later tests see it
        // unpaid.
        GDSDK.setPaid(true);
        IAPBase.Instance().Purchase("jingqi", "{\"productId\":\"gem\",\"level\":\"1\",\"isGameDreamerPay\":true}");
        GDSDK.setPaid(false);
        // A paid purchase sends OnPurchase with no data.
        assertEquals("OnPurchase()", lastSent());
    }

    @Test
    public void unknownChannelFails() {
        // No class is registered for "other", so IAPBase fails before building a channel.
        IAPBase.Instance().Purchase("other", "{}");
        assertEquals("OnPurchaseFailed({\"reason\":\"unknown channel\"})", lastSent());
    }
}
