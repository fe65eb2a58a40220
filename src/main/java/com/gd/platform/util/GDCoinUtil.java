/*
 * Stores Google Play purchase records in GDCoinDb as AES-encoded JSON, keyed by order id. save()
 * gathers the purchase fields and adds a gdOrderId and sv taken from shared preferences, from a
 * record already stored under the same order id, or from the caller's extra data. A purchase with
 * no order id is kept only when its sku counts as a gift, and then gets a built order id. The get
 * and remove methods open a new GDCoinDb on each call and hand the call straight to it.
 */
package com.gd.platform.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gd.platform.app.GDAppInfo;
import com.gd.platform.db.GDCoinDb;
import com.gd.platform.dto.GDCoinStatus;
import com.gd.platform.pay.gp.Purchase;
import com.gd.sdk.util.GDDebug;
import com.gd.utils.ResLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GDCoinUtil {

    private static final String GIFT = "gift";

    /**
     * Gift skus from the gd_gifts_id string array resource; stays null until the first
     * order-id-less purchase needs it.
     */
    private static List<String> sGiftItemsList;
    /**
     * Reset at the start of every save() and read again further down the same call, so gift
     * purchases never take their ids from extraData.
     */
    private static boolean sIsGiftSkuFlag;

    private static final String TAG = "GDSDK_GDCoinUtil";

    public static void save(Context context, Purchase purchase, boolean preSaved, Map<String, String> extraData) {
        String sku = purchase.getSku();
        sIsGiftSkuFlag = false;
        if (TextUtils.isEmpty(purchase.getOrderId())) { // gift
            Log.e(TAG, "save(): purchase.getOrderId() is empty.");
            if (TextUtils.isEmpty(sku)) {
                Log.e(TAG, "save(): sku is empty!!");
                return;
            }
            initGiftItemsList(context);
            // Either test makes a gift: "Daily_Gift_01" lowercases to contain "gift", while a
            // listed sku must match exactly, case included.
            sIsGiftSkuFlag = sku.toLowerCase().contains(GIFT) || sGiftItemsList.contains(sku);
            if (sIsGiftSkuFlag) {
                // 自定义orderId：userId+sku+当前时间戳
                String orderId = GDAppInfo.getInstance().getUserInfo(context).getUserid() + sku + GDTimeUtil.getTimestamp();
                purchase.setOrderId(orderId);
                // The built id is also written into the original JSON so that the stored JSON
                // agrees with the record's key.
                JSONObject jsonObject = JSON.parseObject(purchase.getOriginalJson());
                jsonObject.put("orderId", orderId);
                String originalJson = jsonObject.toJSONString();
                purchase.setOriginalJson(originalJson);
                GDDebug.debug(context, "自定义orderId：" + orderId);
                GDDebug.debug(context, "自定义originalJson：" + originalJson);
            } else {
                // A purchase with neither an order id nor a gift sku is not stored at all.
                return;
            }
        }

        GDCoinDb db = new GDCoinDb(context);
        // save
        Map<String, String> item = new HashMap<String, String>();
        item.put("PurchaseState", purchase.getPurchaseState() + "");
        item.put("Sku", sku);
        item.put("OrderId", purchase.getOrderId());
        item.put("OriginalJson", purchase.getOriginalJson());
        item.put("Signature", purchase.getSignature());

        if (preSaved) {
            // 读预存的gdOrderId和sv
            Map<String, String> dataMap = new GDDataSharedPreferences(context).get();
            if (dataMap != null) {
                item.put("gdOrderId", dataMap.get("gdOrderId"));
                item.put("sv", dataMap.get("sv"));
            }
        } else {
            // 读数据库gdOrderId
            GDCoinStatus gdCoinStatus = db.query(purchase.getOrderId());
            if (gdCoinStatus != null) {
                try {
                    org.json.JSONObject jo = new org.json.JSONObject(AES.decode(gdCoinStatus.getStatusData()));
                    if (jo.has("gdOrderId")) {
                        item.put("gdOrderId", jo.getString("gdOrderId"));
                        item.put("sv", jo.getString("sv"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else {
                if (!sIsGiftSkuFlag && null != extraData) {
                    item.put("gdOrderId", extraData.get("gdOrderId"));
                    item.put("sv", extraData.get("sv"));
                }
            }
        }
        org.json.JSONObject jsonObject = new org.json.JSONObject(item);
        String encryptStr = AES.encode(jsonObject.toString());
        GDCoinStatus coinStatus = new GDCoinStatus();
        coinStatus.setStatusId(purchase.getOrderId());
        coinStatus.setStatusData(encryptStr);
        db.save(coinStatus);
    }

    public static List<GDCoinStatus> get(Context context) {
        GDCoinDb db  = new GDCoinDb(context);
        return db.query();
    }

    public static GDCoinStatus get(Context context, String orderId) {
        GDCoinDb db  = new GDCoinDb(context);
        return db.query(orderId);
    }

    public static void remove(Context context, String orderId) {
        GDCoinDb db  = new GDCoinDb(context);
        db.delete(orderId);
    }

    private static void initGiftItemsList(Context context) {
        if (sGiftItemsList == null) {
            sGiftItemsList = new ArrayList<String>();
            String [] gifts = ResLoader.getStringArray(context, "gd_gifts_id");
            // With an empty array the list stays an empty, non-null ArrayList, so the resource is
            // not read again.
            if (gifts.length > 0) {
                sGiftItemsList = Arrays.asList(gifts);
            }
        }
    }
}
