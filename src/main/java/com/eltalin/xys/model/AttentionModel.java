/*
 * Sends the two follow requests to the cv endpoint. Both are built by the same helper, with the
 * signed-in user's id as myuid and the other user as uid, and each parsed StatusResult goes to the
 * callback method that matches its request.
 */
package com.eltalin.xys.model;

import com.eltalin.xys.manage.HttpManage;
import com.eltalin.xys.manage.config.UserConfigManage;
import com.eltalin.xys.model.callback.FocusCallback;
import com.eltalin.xys.net.entry.StatusResult;

import com.eltalin.xys.net.RequestParam;

/**
 * Following (focus on) another user: whether this user follows them, and following them.
 */
public class AttentionModel {

    private final FocusCallback callback;

    public AttentionModel(FocusCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the action differs between the two requests. myuid is read when the request is built,
     * so it is the id of whoever is signed in at that moment.
     */
    private static RequestParam param(String action, int uid) {
        return new RequestParam(RequestParam.URLType.cvUrl).setParams("action", action)
                .setParams("myuid", UserConfigManage.getInstance().getUserId()).setParams("uid", uid);
    }

    public void requestFocusStatus(int uid) {
        HttpManage.getInstance().volleyRequestGsonResult(param("focusStatus", uid), StatusResult.class,
                new HttpManage.RequestResultListener<StatusResult>() {
                    @Override
                    public void result(StatusResult result) {
                        callback.onFocusStatus(result);
                    }
                });
    }

    public void requestFocus(int uid) {
        HttpManage.getInstance().volleyRequestGsonResult(param("focus", uid), StatusResult.class,
                new HttpManage.RequestResultListener<StatusResult>() {
                    @Override
                    public void result(StatusResult result) {
                        callback.onFocusResult(result);
                    }
                });
    }
}
