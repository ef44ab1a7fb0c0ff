package com.eltalin.xys.net.entry;

/** The answer to a call order: a status, a message and, on success, the order id. */
public class NomalCallResult extends StatusResult {

    private int data;

    public int getData() {
        return data;
    }
}
