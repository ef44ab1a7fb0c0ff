/* Stand-in for the NIM SDK's chat room message (see NIMClient): its text. */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMessage {

    private final String content;

    public ChatRoomMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
