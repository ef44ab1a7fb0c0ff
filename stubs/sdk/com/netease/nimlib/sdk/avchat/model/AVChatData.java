/* Stand-in for the NIM SDK's call data (see NIMClient): the room or account and the call type. */
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AVChatData {

    private final String account;
    private final AVChatType chatType;

    public AVChatData(String account, AVChatType chatType) {
        this.account = account;
        this.chatType = chatType;
    }

    public String getAccount() {
        return account;
    }

    public AVChatType getChatType() {
        return chatType;
    }
}
