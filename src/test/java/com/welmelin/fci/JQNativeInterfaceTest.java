package com.welmelin.fci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gd.platform.app.GDAppInfo;
import com.welmelin.fci.jq.NativeInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class JQNativeInterfaceTest extends GameTest {

    @Test
    public void loginSendsTheSignedInUser() throws Exception {
        NativeInterface.External_JQLogin();
        JSONObject user = new JSONObject(lastSent().replaceAll("^OnJQLogin\\((.*)\\)$", "$1"));
        assertEquals(GDAppInfo.getInstance().getUserInfo(activity).getUserid(), user.getString("userid"));
        assertEquals("guest", user.getString("currentType"));
        assertFalse(user.getString("token").isEmpty());
        assertFalse(user.getString("sessionid").isEmpty());
        assertEquals("", user.getString("fbuserid"));
    }

    @Test
    public void checkServerNeedsTheLoggedInUserAndMemberCenterLogsOut() {
        ReflectionHelpers.setStaticField(NativeInterface.class, "userId", "");
        NativeInterface.External_JQMemberCenter();
        assertEquals("OnJQLogout()", lastSent());
        NativeInterface.External_JQCheckServer("7");
        assertEquals("OnJQCheckServer({\"error\":\"not logged in\"})", lastSent());
        NativeInterface.External_JQLogin();
        NativeInterface.External_JQCheckServer("7");
        assertEquals("OnJQCheckServer({})", lastSent());
    }

    @Test
    public void logEventSendsLevelAndPaymentAndDropsOtherTypes() {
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
        assertEquals(Arrays.asList("gamedreamerNewRoleName 1 r1", "gamedreamerSaveRoleName r1 Ann {}",
                "gamedreamerCs {serverCode=1}", "gamedreamerLineShare hi", "gamedreamerCheckPurchase"), sdkCalls());
    }

    @Test
    public void facebookShareDecodesThePng() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("examples/share.png"));
        NativeInterface.External_JQFacebookShare(png, png.length);
        assertEquals("OnJQFacebookShare(0)", lastSent());
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        NativeInterface.External_JQFacebookShare("no image".getBytes(), 8);
        assertEquals("OnJQFacebookShare(-1)", lastSent());
    }

    @Test
    public void sessionBroadcastReachesUnity() {
        activity.sendBroadcast(new Intent("com.gd.session.action").setPackage(activity.getPackageName()));
        activity.sendBroadcast(new Intent("com.gd.other.action").setPackage(activity.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[(Singleton)_NativeInterface.OnJQSessionTimeout()]", logged("Unity").toString());
    }

    @Test
    public void playServicesAreMissingHere() {
        assertFalse(NativeInterface.External_IsGooglePlayServicesAvailable());
    }

    @Test
    public void withoutActivityNothingHappens() {
        noActivity();
        NativeInterface.External_JQLogin();
        NativeInterface.External_JQFacebookShare(new byte[0], 0);
        assertNull(lastSent());
        assertFalse(NativeInterface.External_IsGooglePlayServicesAvailable());
    }
}
