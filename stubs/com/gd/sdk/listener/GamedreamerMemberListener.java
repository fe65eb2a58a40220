package com.gd.sdk.listener;

/** Stand-in: a callback of the publisher's SDK. */
public interface GamedreamerMemberListener {
    void onLogout();
}
