package com.eltalin.xys.net.entry;

/**
 * The answer to a sign-in: status 1 with the user's profile, 2 when the phone number or the
 * third-party account is not registered yet, else a message.
 */
public class LoginResult extends StatusResult {

    private UserLoginInfo data;

    public UserLoginInfo getData() {
        return data;
    }

    public static class UserLoginInfo {

        private int uid;
        private String username;
        private String gender;
        private String avatar;
        private String title;
        private int age;

        public int getUid() {
            return uid;
        }

        public String getUsername() {
            return username;
        }

        public String getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }

        public int getAge() {
            return age;
        }
    }
}
