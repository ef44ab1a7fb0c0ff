package com.eltalin.xys.entry;

import java.util.ArrayList;

/**
 * The ranking of the game's winners ("wolf_billboard"), best first.
 */
public class GameWinRankResult {

    private ArrayList<PlayerWin> data;

    public ArrayList<PlayerWin> getData() {
        return data;
    }

    /**
     * One ranked player: avatar, age and wins as the server words them, and a badge.
     */
    public static class PlayerWin {

        private String badge;
        private String winString;
        private String avatar;
        private String age;

        public String getBadge() {
            return badge;
        }

        public String getWinString() {
            return winString;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getAge() {
            return age;
        }
    }
}
