package com.gd.sdk.listener;

/** Stand-in for the publisher SDK's GamedreamerMemberListener callback. */
public interface GamedreamerMemberListener {
    void onLogout();
}
