/*
 * Static entry points that let the Unity side drive GDSDK login, server checks, the member center,
 * role reporting, analytics events, sharing and customer service. Each method reads
 * UnityPlayer.currentActivity and does nothing, or returns false, when it is null. Login stores
 * the user id in a static field and the server check stores the server id. The server check and
 * member center send these stored values, so login has to complete before they are used.
 * Asynchronous SDK results are forwarded to Unity's "(Singleton)_NativeInterface" object as JSON
 * or plain strings.
 */
package com.welmelin.fci.jq;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.gd.sdk.GDSDK;
import com.gd.sdk.dto.Server;
import com.gd.sdk.dto.User;
import com.gd.sdk.listener.GamedreamerCheckServerControlByGameListener;
import com.gd.sdk.listener.GamedreamerFacebookShareListener;
import com.gd.sdk.listener.GamedreamerLoginListener;
import com.gd.sdk.listener.GamedreamerMemberListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NativeInterface {

    private static final String unityNativeInterface = "(Singleton)_NativeInterface";

    /**
     * Empty until a login callback arrives; read by the server check and the member center.
     */
    private static String userId = "";
    /**
     * Set by External_JQCheckServer and sent again by External_JQMemberCenter; stays empty if no
     * check has run.
     */
    private static String serverId = "";

    public static void External_JQLogin() {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return;
        }
        GDSDK.gamedreamerLogin(activity, new GamedreamerLoginListener() {
            @Override
            public void onLogin(User user, Server server) {
                Log.i("GD", String.format("gamedreamerLogin user:%s server:%s", user.toString(), server.toString()));
                JSONObject msg = new JSONObject();
                try {
                    // The user id is saved before the message is built, so it is kept even if a
                    // later put fails.
                    userId = user.getUserId();
                    msg.put("userid", user.getUserId());
                    msg.put("token", user.getToken());
                    msg.put("sessionid", user.getSessionId());
                    msg.put("currentType", user.getLoginType());
                    msg.put("fbuserid", user.getFbUserID());
                } catch (JSONException e) {
                    // After a put failure the partly filled object is still sent to OnJQLogin
                    // below.
                    Log.i("GD", "json put error", e);
                }
                // OnJQLogin receives a JSON object with the keys userid, token, sessionid,
                // currentType and fbuserid.
                UnityPlayer.UnitySendMessage(unityNativeInterface, "OnJQLogin", msg.toString());
            }
        });
    }

    public static void External_JQLogout() {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return;
        }
        //玩家登出接口
        GDSDK.gamedreamerLogout(activity);
    }

    public static void External_JQCheckServer(String serverId) {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return;
        }
        // Qualified by the class name because the parameter shadows the static field; the stored
        // id is reused by later member center calls.
        NativeInterface.serverId = serverId;
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("serverCode", serverId);
        Log.i("GD", String.format("CheckServer userId:%s serverId:%s", userId, serverId));
        GDSDK.gamedreamerCheckServer(activity, map, new GamedreamerCheckServerControlByGameListener() {
            @Override
            public void onCheckServerSuccess(Server server) {
                // Success sends an empty JSON object with no server details.
                UnityPlayer.UnitySendMessage(unityNativeInterface, "OnJQCheckServer", "{}");
            }
            @Override
            public void onCheckServerFail(String failMsg) {
                // Failure wraps the SDK's message as the error field: a message of closed gives
                // {"error":"closed"}.
                UnityPlayer.UnitySendMessage(unityNativeInterface, "OnJQCheckServer", String.format("{\"error\":\"%s\"}", failMsg));
            }
        });
    }

    public static void External_JQMemberCenter() {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("serverCode", serverId);
        // Only a logout from the member center is reported to Unity, as OnJQLogout with an empty
        // payload.
        GDSDK.gamedreamerMemberCenter(activity, map, new GamedreamerMemberListener() {
            @Override
            public void onLogout() {
                UnityPlayer.UnitySendMessage(unityNativeInterface, "OnJQLogout", "");
            }
        });
    }

    public static void External_JQNewRole(String serverId, String roleId) {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return;
        }
        //新角色推播接口
        GDSDK.gamedreamerNewRoleName(activity, serverId, roleId);
    }

    public static void External_JQSaveRole(String roleId, String roleName, String jsonData) {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return;
        }
        GDSDK.gamedreamerSaveRoleName(activity, roleId, roleName, jsonData);
    }

    public static void External_JQLogEvent(int eventType, int value) {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return;
        }
        // Type 1 logs af_level_achieved with value under af_key, so (1, 30) sends {af_key: 30}.
        // Type 2 logs enter_payment with no parameters and ignores value. Any other type does
        // nothing.
        switch (eventType) {
            case 1:
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("af_key", value);//int
                GDSDK.gamedreamerEvent(activity, "af_level_achieved", map);
                break;
            case 2:
                GDSDK.gamedreamerEvent(activity, "enter_payment", null);
                break;
            default:
                break;
        }
    }

    public static void External_JQCustomerService() {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        // The server code here is a fixed "1", not the stored serverId.
        map.put("serverCode", "1");
        GDSDK.gamedreamerCs(activity).setParams(map).show();
    }

    public static void External_JQFacebookShare(byte[] png, int length) {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return;
        }
        // Decodes only the first length bytes of png into a Bitmap for the share.
        Bitmap bitmap = BitmapFactory.decodeByteArray(png, 0, length);
        GDSDK.gamedreamerFacebookShareImage(activity, bitmap, new GamedreamerFacebookShareListener() {
            @Override
            public void onFacebookShare(int result) {
                Log.i("GD", String.format("gamedreamerFacebookShareImage result:%d", result));
                // The SDK's integer result is sent to Unity as a decimal string, so 0 becomes "0".
                UnityPlayer.UnitySendMessage(unityNativeInterface, "OnJQFacebookShare", String.format("%d", result));
            }
        });
    }

    public static void External_JQLineShare(String message) {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return;
        }
        GDSDK.gamedreamerLineShare(activity, message);
    }

    public static void External_JQCheckPurchase() {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return;
        }
        //检查代支付款
        GDSDK.gamedreamerCheckPurchase(activity);
    }

    public static boolean External_IsGooglePlayServicesAvailable() {
        Activity activity = UnityPlayer.currentActivity;
        if (activity == null) {
            return false;
        }
        // True only when the check returns ConnectionResult.SUCCESS; any other status, such as
        // missing or outdated services, gives false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
    }
}
