/*
 * Only the String overload of handle acts, turning the text into a toast that names who replied;
 * the Message overload does nothing.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子收到回复：obj 是带 "name" 的 JSON
 */
public class ReceiveReplyPostEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, Message reply) {

    }
    @Override
    protected void handle(Activity activity, String msg) {
        try {
            // getString throws JSONException when the text is not JSON or has no name field; the
            // catch only prints it, so no toast appears.
            String name = new JSONObject(msg).getString("name");
            ToastUtil.showToast(name + "回复了你的帖子");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
