/*
 * Shows a rating dialog for the user in the message object, with arg1 as the call order id. Its
 * confirm callback turns the choice into a star value and sends it with the order id through
 * VoicerModel.comment. Separate callbacks fill in the avatar and the username.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.controller.dialog.CallEvaluateController;
import com.eltalin.xys.controller.dialog.DialogFactory;
import com.eltalin.xys.module.global.view.dialog.BaseDialogFragment;
import com.eltalin.xys.entry.CallingUserInfo;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.net.VoicerModel;
import com.eltalin.xys.net.result.VoicerModelResult;
import com.eltalin.xys.net.entry.StatusResult;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltalin.xys.image.loader.ImageLoader;

import java.util.HashMap;

/**
 * 通话结束后弹出评价对话框
 */

public class CallendEvaluatEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, String msg) {

    }

    @Override
    protected void handle(final Activity context, Message reply) {
        // obj must be a CallingUserInfo; it is final so that all three anonymous callbacks can
        // read it.
        final CallingUserInfo userInfo = (CallingUserInfo) reply.obj;
        int callOrderId = reply.arg1;
        final CallEvaluateController dialog = CallEvaluateController.showDialog(context, CallEvaluateController.class);
        dialog.addCallback(new BaseDialogFragment.DialogFragmentResultListener() {
            @Override
            public void confirm(String... result) {

                // result[0] maps in reverse: "3" gives 1 star, "2" gives 2, "1" gives 3. Any other
                // value returns without a request, so the initial 1 is never sent on its own.
                int star = 1;
                if (result[0].equals("3")) {
                    star = 1;
                } else if (result[0].equals("2")) {
                    star = 2;
                } else if (result[0].equals("1")) {
                    star = 3;
                } else {
                    return;
                }

                // result[1] is sent as the last argument of comment, after star, the user's uid
                // and callOrderId, so result must hold at least two entries.
                new VoicerModel(new VoicerModelResult() {

                    @Override
                    public void requestCommentResult(StatusResult commentResult) {

                        // A null result shows nothing; a status other than 1 shows the server's
                        // content text, and status 1 shows a success toast.
                        if (null != commentResult) {
                            if (commentResult.getStatus() != 1) {
                                ToastUtil.showToast(commentResult.getContent());
                                return;
                            }
                            ToastUtil.showToast("评价成功");
                        }
                    }
                }).comment(star, userInfo.getUid(), callOrderId, result[1]);
            }

            @Override
            public void cancel(String... result) {

            }
        });

        dialog.addCallback(new DialogFactory.ImageCallback() {

            @Override
            public void customDialogImage(HashMap<String, ImageView> imageViews) {
                ImageLoader.getInstance().displayImage(Glide.with(context), imageViews.get("head"),
                        userInfo.getAvatar());
            }
        });
        dialog.addCallback(new BaseDialogFragment.DialogFragmentSetText() {
            @Override
            public void customDialogText(HashMap<String, TextView> textViews) {
                textViews.get("name").setText(userInfo.getUsername());
            }
        });

    }
}
