/*
 * Stand-in for the NIM SDK's call manager (see NIMClient): keeps the room that was joined.
 */
package com.netease.nimlib.sdk.avchat;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatOptionalConfig;

public class AVChatManager {

    private static final AVChatManager instance = new AVChatManager();
    private String room;

    public static AVChatManager getInstance() {
        return instance;
    }

    public void joinRoom(String roomName, AVChatType type, AVChatOptionalConfig config, AVChatCallback<AVChatData> callback) {
        room = roomName;
        callback.onSuccess(new AVChatData(roomName, type));
    }

    public void leaveRoom(AVChatCallback<Void> callback) {
        if (room == null) {
            callback.onFailed(-1);
            return;
        }
        room = null;
        callback.onSuccess(null);
    }

    public String getRoom() {
        return room;
    }
}
