package com.eltalin.xys.socket;

import com.google.gson.JsonElement;

/**
 * One message of the game server: its action and its data.
 */
public class SocketData {

    private String action;
    private JsonElement data;

    public String getAction() {
        return action;
    }

    public String getData() {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
