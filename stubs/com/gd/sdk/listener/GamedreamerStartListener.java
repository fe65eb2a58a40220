package com.gd.sdk.listener;

/** Stand-in for the publisher SDK's GamedreamerStartListener callback. */
public interface GamedreamerStartListener {
    void onSuccess();
}
