package com.welmelin.fci;

import static org.junit.Assert.assertEquals;

import com.gd.sdk.GDSDK;

import iap.iapbase.IAPBase;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

public class IAPBaseTest extends GameTest {

    @After
    public void unpaid() {
        GDSDK.setPaid(false);
    }

    @Test
    public void jingqiPaysByLevelOrSingleItemAndUnpaidFails() {
        IAPBase.Instance().Purchase("jingqi", "{\"productId\":\"gem.android\",\"level\":\"3\",\"isGameDreamerPay\":true}");
        assertEquals("OnPurchaseFailed({\"reason\":\"failed\"})", lastSent());
        IAPBase.Instance().Purchase("jingqi", "{\"productId\":\"gem.pack1.android\",\"level\":\"3\",\"isGameDreamerPay\":false}");
        assertEquals("OnPurchaseFailed({\"reason\":\"failed\"})", lastSent());
        IAPBase.Instance().Purchase("jingqi", "not json");
        assertEquals(Arrays.asList("gamedreamerPay {level=3}", "gamedreamerSinglePay {proItemid=gem.pack1}",
                "gamedreamerSinglePay {proItemid=}"), sdkCalls());
    }

    @Test
    public void paidPurchaseSucceeds() {
        GDSDK.setPaid(true);
        IAPBase.Instance().Purchase("jingqi", "{\"productId\":\"gem\",\"level\":\"1\",\"isGameDreamerPay\":true}");
        assertEquals("OnPurchase()", lastSent());
    }

    @Test
    public void unknownChannelFails() {
        IAPBase.Instance().Purchase("other", "{}");
        assertEquals("OnPurchaseFailed({\"reason\":\"unknown channel\"})", lastSent());
    }
}
