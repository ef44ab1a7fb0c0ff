package com.eltalin.xys.entry.parser;

import java.util.ArrayList;

/**
 * The player's overall record ("hall_score"): wins and losses as the server words them, and the
 * wins and games of each role played.
 */
public class WinResult {

    private WinData data;

    public WinData getData() {
        return data;
    }

    public static class WinData {

        private ArrayList<CharacterStatus> list;
        private String loses;
        private String winString;

        public ArrayList<CharacterStatus> getList() {
            return list;
        }

        public String getLoses() {
            return loses;
        }

        public String getWinString() {
            return winString;
        }
    }

    /**
     * One role: its icon, the games won with it and the games played with it.
     */
    public static class CharacterStatus {

        private String roleIcon;
        private int wins;
        private int totle;

        public String getRoleIcon() {
            return roleIcon;
        }

        public int getWins() {
            return wins;
        }

        public int getTotle() {
            return totle;
        }
    }
}
