/* Stand-in for the NIM SDK's chat room message (see NIMClient); the app names only its type. */
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomMessage {
}
