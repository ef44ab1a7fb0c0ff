/*
 * Sends a userDataByVoipAccount request on the cv endpoint with the given account string as uid,
 * and hands the parsed CallingUserInfoResult to the callback.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.model.callback.UserInfoCallback;
import com.eltalin.xys.model.entry.CallingUserInfoResult;

import com.eltalin.xys.net.RequestParam;

/**
 * Looks up a user's profile by the user's account.
 */
public class UserInfoRequest {

    private final UserInfoCallback callback;

    public UserInfoRequest(UserInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * The account string is sent under the name uid, and no signed-in user id is added to the
     * request.
     */
    public void request(String uid) {
        RequestParam param = new RequestParam(RequestParam.URLType.cvUrl)
                .setParams("action", "userDataByVoipAccount")
                .setParams("uid", uid);
        HttpManage.getInstance().volleyRequestGsonResult(param, CallingUserInfoResult.class,
                new HttpManage.RequestResultListener<CallingUserInfoResult>() {
                    @Override
                    public void result(CallingUserInfoResult result) {
                        callback.requestUserDataByVoipAccount(result);
                    }
                });
    }
}
