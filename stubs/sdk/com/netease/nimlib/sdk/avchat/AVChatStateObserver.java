/* Stand-in for the NIM SDK's call state observer (see NIMClient): what AVChatManager reports. */
package com.netease.nimlib.sdk.avchat;

public interface AVChatStateObserver {
    void onUserJoin(String account);

    void onUserLeave(String account, int event);

    void onCallEstablished();

    void onDisconnectServer();

    void onNetworkStatusChange(int status);

    void onConnectedServer(int event, String account, String token);

    void onRecordEnd(String[] recordFiles, int code);

    void onOpenDeviceError(int error);

    void onProtocolIncompatible(int code);
}
