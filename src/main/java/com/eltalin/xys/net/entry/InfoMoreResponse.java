/*
 * Holds one answer: a content string and a nested data record, both read only through getters.
 * With no setters or constructors, the values can only be filled in by reflection when the answer
 * is parsed.
 */
package com.eltalin.xys.net.entry;

/**
 * The relation settings toward another user: the names shown and the three switches
 * (1 = set).
 */
public class InfoMoreResponse {

    private String content;
    private InfoMoreDataResponse data;

    public String getContent() {
        return content;
    }

    public InfoMoreDataResponse getData() {
        return data;
    }

    public static class InfoMoreDataResponse {

        private String lnickname;
        private String newname;
        /**
         * A switch the answer leaves out stays 0, the int default.
         */
        private int hideme;
        private int hidehe;
        private int isblack;

        public String getLnickname() {
            return lnickname;
        }

        public String getNewname() {
            return newname;
        }

        public int getHideme() {
            return hideme;
        }

        public int getHidehe() {
            return hidehe;
        }

        public int getIsblack() {
            return isblack;
        }
    }
}
