/*
 * Reads "name" from a JSON string payload and shows a toast saying that person followed the user.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BeNoticedEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, Message msg) {

    }
    @Override
    protected void handle(Activity activity, String msg) {

        // Malformed JSON or a missing "name" field ends in a printed stack trace, with no toast.
        try {

        JSONObject jsonObject=new JSONObject(msg);
        String name=jsonObject.getString("name");
            ToastUtil.showToast(name+"已经关注你，关注对方你们就能成为好友");


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
