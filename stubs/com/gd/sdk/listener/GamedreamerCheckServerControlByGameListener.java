package com.gd.sdk.listener;

import com.gd.sdk.dto.Server;

/** Stand-in: a callback of the publisher's SDK. */
public interface GamedreamerCheckServerControlByGameListener {
    void onCheckServerSuccess(Server server);

    void onCheckServerFail(String failMsg);
}
