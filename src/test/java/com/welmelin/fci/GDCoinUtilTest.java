package com.welmelin.fci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gd.platform.app.GDAppInfo;
import com.gd.platform.dto.GDCoinStatus;
import com.gd.platform.pay.gp.Purchase;
import com.gd.platform.util.AES;
import com.gd.platform.util.GDCoinUtil;
import com.welmelin.fci.jq.NativeInterface;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GDCoinUtilTest extends GameTest {
    private static final Map<String, String> ORDER = new HashMap<>();
    static {
        ORDER.put("gdOrderId", "gd-1");
        ORDER.put("sv", "sv-1");
    }

    private void save(String orderId, String sku, boolean preSaved, Map<String, String> extraData) throws Exception {
        String json = new JSONObject().put("orderId", orderId).put("productId", sku).put("purchaseState", 0).toString();
        GDCoinUtil.save(activity, new Purchase(json, "sig"), preSaved, extraData);
    }

    private JSONObject record(String orderId) throws Exception {
        return new JSONObject(AES.decode(GDCoinUtil.get(activity, orderId).getStatusData()));
    }

    @Test
    public void giftWithoutOrderIdIsStoredUnderUserSkuAndTime() throws Exception {
        NativeInterface.External_JQLogin();
        String userId = GDAppInfo.getInstance().getUserInfo(activity).getUserid();
        save("", "Daily_GIFT", false, ORDER);
        save("", "gem.pack1", false, ORDER);
        save("", "", false, ORDER);
        List<GDCoinStatus> all = GDCoinUtil.get(activity);
        assertEquals(1, all.size());
        String orderId = all.get(0).getStatusId();
        assertTrue(orderId.matches(userId + "Daily_GIFT\\d+"));
        assertEquals(orderId, new JSONObject(record(orderId).getString("OriginalJson")).getString("orderId"));
        assertFalse(record(orderId).has("gdOrderId"));
    }

    @Test
    public void normalPurchaseKeepsTheCallersOrderEvenAfterAGiftAndOnResave() throws Exception {
        save("", "gift1", false, ORDER);
        save("GPA.1", "gem", false, ORDER);
        save("GPA.1", "gem", false, null);
        assertEquals("gd-1", record("GPA.1").getString("gdOrderId"));
        assertEquals("sv-1", record("GPA.1").getString("sv"));
        assertEquals("gem", record("GPA.1").getString("Sku"));
    }

    @Test
    public void preSavedPurchaseTakesTheSavedOrder() throws Exception {
        save("GPA.2", "gem", true, ORDER);
        assertFalse(record("GPA.2").has("gdOrderId"));
        activity.getSharedPreferences("gd_data", 0).edit().putString("gdOrderId", "gd-2").putString("sv", "sv-2").commit();
        save("GPA.3", "gem", true, ORDER);
        assertEquals("gd-2", record("GPA.3").getString("gdOrderId"));
        assertEquals("sv-2", record("GPA.3").getString("sv"));
    }

    @Test
    public void getFindsAndRemoveDeletes() throws Exception {
        save("GPA.4", "gem", false, null);
        save("GPA.5", "gem", false, null);
        assertEquals(2, GDCoinUtil.get(activity).size());
        GDCoinUtil.remove(activity, "GPA.4");
        assertNull(GDCoinUtil.get(activity, "GPA.4"));
        assertEquals("GPA.5", GDCoinUtil.get(activity).get(0).getStatusId());
    }
}
