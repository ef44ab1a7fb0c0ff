/* Stand-in for the NIM SDK's call types (see NIMClient). */
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO, VIDEO
}
