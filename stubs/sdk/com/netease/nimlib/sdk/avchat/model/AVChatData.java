/*
 * Stand-in for the NIM SDK's call data (see NIMClient): the room or account and the text the
 * caller sent along with the call.
 */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatData {

    private final String account;
    private final String extra;

    public AVChatData(String account) {
        this(account, null);
    }

    public AVChatData(String account, String extra) {
        this.account = account;
        this.extra = extra;
    }

    public String getAccount() {
        return account;
    }

    public String getExtra() {
        return extra;
    }
}
