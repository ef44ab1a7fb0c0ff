package com.eltalin.xys.util.thirdpartlogin;

/**
 * A user to register from a third-party account (handed to ThirdPartLoginActivity.onRegister).
 */
public class UserInfo {
}
