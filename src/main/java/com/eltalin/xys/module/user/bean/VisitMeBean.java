package com.eltalin.xys.module.user.bean;

import java.util.List;

/**
 * One page of visit records (who visited, and when) with the server's message.
 */
public class VisitMeBean {

    private int status;
    private String message;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String nickname;
        private String time;

        public String getNickname() {
            return nickname;
        }

        public String getTime() {
            return time;
        }
    }
}
