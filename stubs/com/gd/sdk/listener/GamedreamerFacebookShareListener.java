package com.gd.sdk.listener;

/** Stand-in for the publisher SDK's GamedreamerFacebookShareListener callback. */
public interface GamedreamerFacebookShareListener {
    void onFacebookShare(int result);
}
