package com.gd.sdk.listener;

import com.gd.sdk.dto.Server;
import com.gd.sdk.dto.User;

/** Stand-in: a callback of the publisher's SDK. */
public interface GamedreamerLoginListener {
    void onLogin(User user, Server server);
}
