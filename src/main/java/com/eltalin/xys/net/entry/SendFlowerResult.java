package com.eltalin.xys.net.entry;

/** The answer to sending flowers: a status, a message and the flowers sent. */
public class SendFlowerResult extends StatusResult {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private int num;

        public int getNum() {
            return num;
        }
    }
}
