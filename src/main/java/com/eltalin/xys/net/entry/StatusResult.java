package com.eltalin.xys.net.entry;

/**
 * The server's plain answer: a status (1 is success) and a message.
 */
public class StatusResult {

    private int status;
    private String content;

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
