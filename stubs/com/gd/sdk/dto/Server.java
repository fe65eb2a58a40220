package com.gd.sdk.dto;

/** Stand-in for the publisher SDK's game server. */
public class Server {
    private final String serverCode;

    public Server(String serverCode) {
        this.serverCode = serverCode;
    }

    @Override
    public String toString() {
        return "Server{serverCode=" + serverCode + "}";
    }
}
