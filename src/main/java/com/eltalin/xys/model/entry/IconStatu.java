package com.eltalin.xys.model.entry;

import java.io.Serializable;

/**
 * The badges a user has earned: famous voice, new user and the three levels.
 */
public class IconStatu implements Serializable {

    private int goodseiyuu;
    private int newUser;
    private int voiceLv;
    private int userLv;
    private int haoLv;

    public int getGoodseiyuu() {
        return goodseiyuu;
    }

    public int getNewUser() {
        return newUser;
    }

    public int getVoiceLv() {
        return voiceLv;
    }

    public int getUserLv() {
        return userLv;
    }

    public int getHaoLv() {
        return haoLv;
    }
}
