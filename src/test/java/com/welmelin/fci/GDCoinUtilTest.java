/*
 * Checks how GDCoinUtil stores purchase records: which purchases without an order id are kept, and
 * where the stored order data comes from. Records are read back by decrypting their status data as
 * JSON.
 */
package com.welmelin.fci;

import static org.junit.Assert.*;

import com.gd.platform.app.GDAppInfo;
import com.gd.platform.pay.gp.Purchase;
import com.gd.platform.util.AES;
import com.gd.platform.util.GDCoinUtil;
import com.welmelin.fci.jq.NativeInterface;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Map;

public class GDCoinUtilTest extends GameTest {
    /**
     * The caller's order data, passed as extraData.
     */
    private static final Map<String, String> ORDER = Map.of("gdOrderId", "gd-1", "sv", "sv-1");

    private void save(String orderId, String sku, boolean preSaved, Map<String, String> extraData) throws Exception {
        // Minimal purchase JSON; an empty orderId takes the path for purchases without an order
        // id.
        String json = new JSONObject().put("orderId", orderId).put("productId", sku).put("purchaseState", 0).toString();
        GDCoinUtil.save(activity, new Purchase(json, "sig"), preSaved, extraData);
    }

    private JSONObject record(String orderId) throws Exception {
        return new JSONObject(AES.decode(GDCoinUtil.get(activity, orderId).getStatusData()));
    }

    @Test
    public void giftWithoutOrderIdIsStoredUnderUserSkuAndTime() throws Exception {
        // Logs in first, so a user id exists to build the stored order id from.
        NativeInterface.External_JQLogin();
        save("", "Daily_GIFT", false, ORDER);
        save("", "gem", false, ORDER);
        save("", "", false, ORDER);
        // Of three purchases without an order id, only the Daily_GIFT one is stored.
        assertEquals(1, GDCoinUtil.get(activity).size());
        String orderId = GDCoinUtil.get(activity).get(0).getStatusId();
        // The id is the user id, then the sku, then digits, and it is also written back into the
        // saved purchase JSON.
        assertTrue(orderId.matches(GDAppInfo.getInstance().getUserInfo(activity).getUserid() + "Daily_GIFT\\d+"));
        assertEquals(orderId, new JSONObject(record(orderId).getString("OriginalJson")).getString("orderId"));
        assertFalse(record(orderId).has("gdOrderId"));
    }

    @Test
    public void normalPurchaseKeepsTheCallersOrderAfterAGiftAndOnResaveUntilRemoved() throws Exception {
        save("", "gift1", false, ORDER);
        save("GPA.1", "gem", false, ORDER);
        // Saving the same order again with null extraData keeps the order data from the first
        // save.
        save("GPA.1", "gem", false, null);
        assertEquals("gd-1", record("GPA.1").getString("gdOrderId"));
        assertEquals("sv-1", record("GPA.1").getString("sv"));
        GDCoinUtil.remove(activity, "GPA.1");
        assertNull(GDCoinUtil.get(activity, "GPA.1"));
        // The gift saved first is the one record left.
        assertEquals(1, GDCoinUtil.get(activity).size());
    }

    @Test
    public void preSavedPurchaseTakesTheSavedOrder() throws Exception {
        save("GPA.2", "gem", true, ORDER);
        assertFalse(record("GPA.2").has("gdOrderId"));
        // commit writes synchronously, so the next save sees these values.
        activity.getSharedPreferences("gd_data", 0).edit().putString("gdOrderId", "gd-2").putString("sv", "sv-2").commit();
        save("GPA.3", "gem", true, ORDER);
        assertEquals("sv-2", record("GPA.3").getString("sv"));
    }
}
