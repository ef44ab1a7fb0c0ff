/*
 * Stand-in for the NIM SDK's message service (see NIMClient): keeps the messages it is asked to
 * send, as "account: content", where the host can read them.
 */
package com.netease.nimlib.sdk.msg;

import java.util.ArrayList;
import java.util.List;

public class MsgService {

    private final List<String> sent = new ArrayList<>();

    public void sendMessage(String account, int type, String content, String pushName) {
        sent.add(account + ": " + content);
    }

    public List<String> getSentMessages() {
        return sent;
    }
}
