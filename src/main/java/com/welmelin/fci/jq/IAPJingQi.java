/*
 * Implements the jingqi IAPInterface purchase channel on top of the GDSDK payment calls. Setup
 * registers the class with IAPBase under that channel name. Among the interface methods only
 * Purchase does any work; the rest are empty. Purchase parses the request JSON, picks one of two
 * SDK payment calls based on its isGameDreamerPay flag, and reports the SDK's result back through
 * IAPBase.OnPurchase or OnPurchaseFailed.
 */
package com.welmelin.fci.jq;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.gd.sdk.GDSDK;
import com.gd.sdk.listener.GamedreamerPayListener;

import iap.iapbase.IAPBase;
import iap.iapbase.IAPInterface;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IAPJingQi implements IAPInterface {
    public static final String CHANNEL = "jingqi";

    public static void Setup() {
        IAPBase.Instance().Register(CHANNEL, IAPJingQi.class);
    }

    public IAPJingQi() {}

    public void SetUserInfo(String data) { /* do nothing. */ }

    public void Init() { /* do nothing. */ }

    public void GetInfo(String data) { /* do nothing. */ }

    public void RequestRemoteProduct(String data) { /* do nothing. */ }

    /**
     * json holds the keys "productId", "level" and "isGameDreamerPay".
     */
    public void Purchase(String json) {
    	Log.i("GD", "Purchase json:" + json);
    	// Declared final so the payment listeners below can report to the same IAPBase instance.
    	final IAPBase that = IAPBase.Instance();
        Activity activity = that.CurrentActivity();

        String productIdStr = "";
        String productLevel = "0";
        boolean isGameDreamerPay;
        try {
            JSONObject jb = new JSONObject(json);
            productIdStr = jb.getString("productId");
            // Removes every ".android" occurrence, so a productId of pack01.android becomes
            // pack01.
            productIdStr = productIdStr.replace(".android", "");
            Log.i("GD", "productId:" + productIdStr);

            // If a key is missing or the JSON is invalid, parsing stops at that point. Values read
            // before it are kept, level stays "0" if it was not reached, and the flag falls back
            // to false, which selects the single-pay path.
            productLevel = jb.getString("level");
            isGameDreamerPay = jb.getBoolean("isGameDreamerPay");
        } catch (JSONException e) {
            isGameDreamerPay = false;
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<String, String>();
        // The flag path sends only the level, under key "level"; the other path sends only the
        // cleaned product id, under key "proItemid".
        if (isGameDreamerPay) {
            //付款功能接口
            map.put("level", productLevel);
            GDSDK.gamedreamerPay(activity, map, new GamedreamerPayListener() {
                @Override
                public void onPayResult(boolean isSuccess, int point) {
                    Log.i("GD", String.format("gamedreamerPay onPayResult, isSuccess:%s point:%d", isSuccess, point));
                    if(isSuccess) {
                        // Success is reported with an empty payload; the SDK's point value is only
                        // logged.
                        that.OnPurchase("");
                    } else {
                        // Failure is reported with the same fixed reason JSON whatever the SDK
                        // returned; the single-pay listener below does the same.
                        that.OnPurchaseFailed("{\"reason\":\"failed\"}");
                    }
                }
            });
        } else {
            //付款功能接口
            map.put("proItemid", productIdStr);
            GDSDK.gamedreamerSinglePay(activity, map, new GamedreamerPayListener() {
                @Override
                public void onPayResult(boolean isSuccess, int point) {
                    Log.i("GD", String.format("gamedreamerSinglePay onPayResult, isSuccess:%s point:%d", isSuccess, point));
                    if(isSuccess) {
                        that.OnPurchase("");
                    } else {
                        that.OnPurchaseFailed("{\"reason\":\"failed\"}");
                    }
                }
            });
        }
    }

    public void Finish(String data) { /* do nothing. */ }

    public void Uninit() { /* do nothing. */ }

    public void Refresh() { /* do nothing. */ }

    public void OnActivityResult(int requestCode, int resultCode, Intent data) {}
}
