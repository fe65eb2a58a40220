package com.gd.sdk.listener;

/** Stand-in: a callback of the publisher's SDK. */
public interface GamedreamerPayListener {
    void onPayResult(boolean isSuccess, int point);
}
