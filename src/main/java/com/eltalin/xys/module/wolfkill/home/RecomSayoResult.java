package com.eltalin.xys.module.wolfkill.home;

/**
 * Players recommended on the home screen to invite to a game.
 */
public class RecomSayoResult {

    /**
     * One recommended player. isReq 0 marks a player already invited.
     */
    public static class RecomSayou {

        private String nickname;
        private String avatar;
        private int age;
        private String gender;
        private int isReq;

        public boolean hasInviate() {
            return isReq == 0;
        }

        public void setIsReq(int isReq) {
            this.isReq = isReq;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getAge() {
            return age;
        }

        /** Gender "1" is male, as on the call screen. */
        public boolean isMale() {
            return "1".equals(gender);
        }
    }
}
