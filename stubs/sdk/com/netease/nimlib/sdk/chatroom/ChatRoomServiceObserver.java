/*
 * Stand-in for the NIM SDK's chat room observers (see NIMClient): keeps the registered observers;
 * receiveMessages is the host's side, delivering messages to them.
 */
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomServiceObserver {

    private final List<Observer<List<ChatRoomMessage>>> observers = new ArrayList<>();

    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    public void receiveMessages(List<ChatRoomMessage> messages) {
        for (Observer<List<ChatRoomMessage>> observer : new ArrayList<>(observers)) {
            observer.onEvent(messages);
        }
    }
}
