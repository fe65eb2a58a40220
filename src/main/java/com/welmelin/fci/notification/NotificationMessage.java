/*
 * Parses a notification request from JSON; a missing key or a value of the wrong type throws
 * JSONException, so no partial message is built.
 */
package com.welmelin.fci.notification;

import org.json.JSONException;
import org.json.JSONObject;

/** A local notification from Unity's JSON: {"id", "title", "content", "delay" in seconds from now}. */
public class NotificationMessage {
    final int id;
    final String title;
    final String content;
    final long delay;

    public NotificationMessage(String json) throws JSONException {
        JSONObject jb = new JSONObject(json);
        id = jb.getInt("id");
        title = jb.getString("title");
        content = jb.getString("content");
        delay = jb.getLong("delay");
    }
}
