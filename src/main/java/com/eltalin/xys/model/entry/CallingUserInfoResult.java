package com.eltalin.xys.model.entry;

import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.net.entry.StatusResult;

/**
 * A user's profile looked up by account.
 */
public class CallingUserInfoResult extends StatusResult {

    private CallingUserInfo userInfo;

    public CallingUserInfo getUserInfo() {
        return userInfo;
    }
}
