/*
 * Receives the profile found by looking up an account.
 */
package com.eltalin.xys.model.callback;

import com.eltalin.xys.model.entry.CallingUserInfoResult;

public interface UserInfoCallback {
    void requestUserDataByVoipAccount(CallingUserInfoResult result);
}
