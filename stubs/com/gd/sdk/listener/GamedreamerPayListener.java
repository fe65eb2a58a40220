package com.gd.sdk.listener;

/** Stand-in for the publisher SDK's GamedreamerPayListener callback. */
public interface GamedreamerPayListener {
    void onPayResult(boolean isSuccess, int point);
}
