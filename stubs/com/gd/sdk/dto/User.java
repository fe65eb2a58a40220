package com.gd.sdk.dto;

/** Stand-in for the publisher SDK's signed-in user. */
public class User {
    private final String userId;
    private final String token;
    private final String sessionId;
    private final String loginType;
    private final String fbUserID;

    public User(String userId, String token, String sessionId, String loginType, String fbUserID) {
        this.userId = userId;
        this.token = token;
        this.sessionId = sessionId;
        this.loginType = loginType;
        this.fbUserID = fbUserID;
    }

    public String getUserId() { return userId; }

    public String getToken() { return token; }

    public String getSessionId() { return sessionId; }

    public String getLoginType() { return loginType; }

    public String getFbUserID() { return fbUserID; }

    @Override
    public String toString() {
        return "User{userId=" + userId + ", loginType=" + loginType + "}";
    }
}
