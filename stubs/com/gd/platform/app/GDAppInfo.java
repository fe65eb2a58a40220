package com.gd.platform.app;

import android.content.Context;

/** Stand-in for the publisher SDK's app info: the player signed in through the GDSDK stand-in. */
public class GDAppInfo {
    private static final GDAppInfo sInstance = new GDAppInfo();

    private UserInfo mUserInfo = new UserInfo("");

    public static GDAppInfo getInstance() {
        return sInstance;
    }

    public UserInfo getUserInfo(Context context) {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    public static class UserInfo {
        private final String userid;

        public UserInfo(String userid) {
            this.userid = userid;
        }

        public String getUserid() {
            return userid;
        }
    }
}
