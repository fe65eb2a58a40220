package com.gd.platform.pay.gp;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the publisher SDK's Google Play purchase, read from Play's original JSON. */
public class Purchase {
    private String mOrderId;
    private final String mSku;
    private final int mPurchaseState;
    private String mOriginalJson;
    private final String mSignature;

    public Purchase(String originalJson, String signature) throws JSONException {
        JSONObject o = new JSONObject(originalJson);
        mOrderId = o.optString("orderId");
        mSku = o.optString("productId");
        mPurchaseState = o.optInt("purchaseState");
        mOriginalJson = originalJson;
        mSignature = signature;
    }

    public String getOrderId() { return mOrderId; }

    public void setOrderId(String orderId) { mOrderId = orderId; }

    public String getSku() { return mSku; }

    public int getPurchaseState() { return mPurchaseState; }

    public String getOriginalJson() { return mOriginalJson; }

    public void setOriginalJson(String originalJson) { mOriginalJson = originalJson; }

    public String getSignature() { return mSignature; }
}
