package com.eltalin.xys.module.wolfkill.home;

/**
 * The signed-in player of the game, as the home screen keeps it.
 */
public class Player {

    private String avatar;
    private String nickname;
    private String uid;
    private String age;
    private String level;
    private String money;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

    public String getAge() {
        return age;
    }

    public String getLevel() {
        return level;
    }

    public String getMoney() {
        return money;
    }
}
