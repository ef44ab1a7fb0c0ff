/* Stand-in for the NIM SDK's optional call settings (see NIMClient); it holds none. */
package com.netease.nimlib.sdk.avchat.model;

public class AVChatOptionalConfig {
}
