/*
 * Handles the reply to a sent invitation, given as a JSON string with "code", "buid" and "name".
 * Code 2 shows a start toast, fetches the user by "buid" and opens ChatActivity. Code 3 shows a
 * refusal toast, and other codes do nothing.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.controller.voicer.ChatActivity;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.model.UserInfoRequest;
import com.eltalin.xys.model.callback.UserInfoCallback;
import com.eltalin.xys.model.entry.CallingUserInfoResult;

import org.json.JSONException;
import org.json.JSONObject;

public class Chat5maoSenderEvent extends BaseEvent{
    @Override
    protected void handle(final Activity context, String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // "code" and "buid" are both read before the branch, so a payload missing either goes
            // to the catch, even for a refusal.
            int code = jsonObject.getInt("code");
            String uid = jsonObject.getString("buid");

            if (code == 2) {//同意
                ToastUtil.showToast("开始和" + jsonObject.getString("name") + "的聊五毛");
                new UserInfoRequest(new UserInfoCallback() {
                    @Override
                    public void requestUserDataByVoipAccount(CallingUserInfoResult requestResult) {
                        // A null result is ignored, and a status other than 1 shows the server
                        // text and stops, so ChatActivity opens only on status 1.
                        if (requestResult != null) {
                            if (requestResult.getStatus() != 1) {
                                ToastUtil.showToast(requestResult.getContent());
                                return;
                            }
                            ChatActivity.start(context, requestResult.getUserInfo());
                        }
                    }
                }).request(uid);
            } else if (code == 3) {//拒绝
                ToastUtil.showToast("对方拒绝聊五毛");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void handle(Activity activity, Message reply) {

    }
}
