package com.eltalin.xys.module.user.bean;

/**
 * Whether the signed-in user is a VIP (isvip 1).
 */
public class IsVipBean {

    private int status;
    private int isvip;

    public int getStatus() {
        return status;
    }

    public int getIsvip() {
        return isvip;
    }
}
