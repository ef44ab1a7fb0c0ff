/*
 * Handles an invitation given as a JSON string with "order_id" and "name". It shows a
 * Chat5maoController dialog with the inviter's name and button labels, then sends the user's
 * accept or decline for that order through Chat5StatusRequest. All the work is in the String
 * overload.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.widget.TextView;

import com.eltalin.xys.controller.dialog.Chat5maoController;
import com.eltalin.xys.controller.dialog.DialogFactory;
import com.eltalin.xys.module.global.view.dialog.BaseDialogFragment;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.model.Chat5StatusRequest;
import com.eltalin.xys.model.callback.Chat5PriceCallback;
import com.eltalin.xys.model.entry.Chat5PriceResult;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.util.LogUtil;

import java.util.HashMap;

public class Chat5maoReciveEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, String msg) {
        // A missing "order_id" or "name" field jumps to the catch before any dialog is shown.
        try {
            JSONObject jsonObject = new JSONObject(msg);
            final String orderId = jsonObject.getString("order_id");
            final String name = jsonObject.getString("name");

            LogUtil.d("创建聊5毛邀请对话框........");
            Chat5maoController dialog = Chat5maoController.showDialog(activity, Chat5maoController.class);
            // The text map must hold the "content", "confirm" and "cancel" views, since each is
            // used without a null check.
            dialog.addCallback(new BaseDialogFragment.DialogFragmentSetText() {
                @Override
                public void customDialogText(HashMap<String, TextView> textViews) {
                    textViews.get("content").setText(name + "邀请您进入聊五毛（阅后即焚）");
                    textViews.get("confirm").setText("马上进入");
                    textViews.get("cancel").setText("返回聊天");
                }
            });
            // Both buttons report to the server with the same order id: confirm sends acceptance
            // and cancel sends a decline.
            dialog.addCallback(new BaseDialogFragment.DialogFragmentResultListener() {
                @Override
                public void confirm(String... result) {
                    requestCommitChatStatu(orderId, true);
                }

                @Override
                public void cancel(String... result) {
                    requestCommitChatStatu(orderId, false);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交是否接受邀请
     */
    final void requestCommitChatStatu(String id, boolean accept) {
        // Acceptance maps to 1 and decline to 2. Only a non-null result with a status other than 1
        // gives a toast with the server text, so success is silent.
        new Chat5StatusRequest(new Chat5PriceCallback() {
            @Override
            public void requestConfirmChat5PriceResult(Chat5PriceResult result) {
                if (null != result) {
                    if (result.getStatus() != 1) {
                        ToastUtil.showToast(result.getContent());
                    }
                }
            }
        }).request(accept ? 1 : 2, id);
    }
    @Override
    protected void handle(Activity activity, Message reply) {

    }
}
