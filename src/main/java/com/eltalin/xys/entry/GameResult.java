package com.eltalin.xys.entry;

import java.util.ArrayList;

/**
 * A page of the player's game history ("hall_score_list"): a status (1 is success) and the games.
 */
public class GameResult {

    private int status;
    private ArrayList<GameResultHistory> data;

    public int getStatus() {
        return status;
    }

    public ArrayList<GameResultHistory> getData() {
        return data;
    }

    /**
     * One past game: the icon of the role played, the experience won, how long it lasted, its
     * result and when it started, each as the server words it.
     */
    public static class GameResultHistory {

        private String roleIcon;
        private String exp;
        private String longTime;
        private String scoreTypeString;
        private String startTime;

        public String getRoleIcon() {
            return roleIcon;
        }

        public String getExp() {
            return exp;
        }

        public String getLongTime() {
            return longTime;
        }

        public String getScoreTypeString() {
            return scoreTypeString;
        }

        public String getStartTime() {
            return startTime;
        }
    }
}
