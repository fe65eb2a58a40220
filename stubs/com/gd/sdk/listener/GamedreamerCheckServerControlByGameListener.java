package com.gd.sdk.listener;

import com.gd.sdk.dto.Server;

/** Stand-in for the publisher SDK's GamedreamerCheckServerControlByGameListener callback. */
public interface GamedreamerCheckServerControlByGameListener {
    void onCheckServerSuccess(Server server);

    void onCheckServerFail(String failMsg);
}
