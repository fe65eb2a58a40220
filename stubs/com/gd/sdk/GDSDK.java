package com.gd.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.gd.platform.app.GDAppInfo;
import com.gd.sdk.dto.Server;
import com.gd.sdk.dto.User;
import com.gd.sdk.listener.*;

import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the publisher's sign-in, billing and sharing SDK: a guest signs in, billing answers
 * unpaid, and calls without a result are logged under the tag "GDSDK".
 */
public class GDSDK {
    private static final String TAG = "GDSDK";

    private static boolean sPaid;

    /** Only tests make billing answer paid. */
    public static void setPaid(boolean paid) { sPaid = paid; }

    public static void gamedreamerStart(Activity activity, GamedreamerStartListener listener) {
        Log.i(TAG, "gamedreamerStart");
        listener.onSuccess();
    }

    public static void onStart(Activity activity) { Log.i(TAG, "onStart"); }

    public static void onResume(Activity activity) { Log.i(TAG, "onResume"); }

    public static void onPause(Activity activity) { Log.i(TAG, "onPause"); }

    public static void onStop(Activity activity) { Log.i(TAG, "onStop"); }

    public static void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

    public static boolean onBackPressed() { return false; }

    public static void gamedreamerLogin(Activity activity, GamedreamerLoginListener listener) {
        User user = new User(UUID.randomUUID().toString(), UUID.randomUUID().toString(),
                UUID.randomUUID().toString(), "guest", "");
        GDAppInfo.getInstance().setUserInfo(new GDAppInfo.UserInfo(user.getUserId()));
        listener.onLogin(user, new Server(""));
    }

    public static void gamedreamerLogout(Activity activity) {
        GDAppInfo.getInstance().setUserInfo(new GDAppInfo.UserInfo(""));
    }

    public static void gamedreamerCheckServer(Activity activity, Map<String, String> map,
            GamedreamerCheckServerControlByGameListener listener) {
        if (TextUtils.isEmpty(map.get("userId"))) {
            listener.onCheckServerFail("not logged in");
        } else {
            listener.onCheckServerSuccess(new Server(map.get("serverCode")));
        }
    }

    /** Stands for the player tapping logout in the member center. */
    public static void gamedreamerMemberCenter(Activity activity, Map<String, String> map, GamedreamerMemberListener listener) {
        gamedreamerLogout(activity);
        listener.onLogout();
    }

    public static void gamedreamerPay(Activity activity, Map<String, String> map, GamedreamerPayListener listener) {
        Log.i(TAG, "gamedreamerPay " + map);
        listener.onPayResult(sPaid, 0);
    }

    public static void gamedreamerSinglePay(Activity activity, Map<String, String> map, GamedreamerPayListener listener) {
        Log.i(TAG, "gamedreamerSinglePay " + map);
        listener.onPayResult(sPaid, 0);
    }

    public static void gamedreamerFacebookShareImage(Activity activity, Bitmap bitmap, GamedreamerFacebookShareListener listener) {
        listener.onFacebookShare(bitmap == null ? -1 : 0);
    }

    public static void gamedreamerNewRoleName(Activity activity, String serverId, String roleId) {
        Log.i(TAG, "gamedreamerNewRoleName " + serverId + " " + roleId);
    }

    public static void gamedreamerSaveRoleName(Activity activity, String roleId, String roleName, String jsonData) {
        Log.i(TAG, "gamedreamerSaveRoleName " + roleId + " " + roleName + " " + jsonData);
    }

    public static void gamedreamerEvent(Activity activity, String eventName, Map<String, Object> values) {
        Log.i(TAG, "gamedreamerEvent " + eventName + " " + values);
    }

    public static void gamedreamerLineShare(Activity activity, String message) {
        Log.i(TAG, "gamedreamerLineShare " + message);
    }

    public static void gamedreamerCheckPurchase(Activity activity) {
        Log.i(TAG, "gamedreamerCheckPurchase");
    }

    public static CustomerService gamedreamerCs(Activity activity) {
        return new CustomerService();
    }

    public static class CustomerService {
        private Map<String, String> params;

        public CustomerService setParams(Map<String, String> params) { this.params = params; return this; }

        public void show() { Log.i(TAG, "gamedreamerCs " + params); }
    }
}
