/*
 * Answers a low-balance message with a two-button DialogFactory dialog, whose text callback fills
 * the content, confirm and cancel labels and whose confirm starts the recharge screen from the
 * current activity.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.eltalin.xys.controller.dialog.DialogFactory;
import com.eltalin.xys.module.global.view.dialog.BaseDialogFragment;
import com.eltalin.xys.module.user.view.activity.UmoneyChargeActivity;

import java.util.HashMap;

/**
 * 余额不足：询问是否去充值
 */
public class UmoneyNotEnoughEvent extends BaseEvent{
    @Override
    protected void handle(final Activity activity, Message reply) {
        DialogFactory dialog = DialogFactory.showDialog(activity, DialogFactory.class);
        dialog.addCallback(new BaseDialogFragment.DialogFragmentSetText() {
            @Override
            public void customDialogText(HashMap<String, TextView> textViews) {
                // content, confirm and cancel must all be keys of the dialog's text view map,
                // since get returns null for a missing key.
                textViews.get("content").setText("余额不足，是否去充值？");
                textViews.get("confirm").setText("去充值");
                textViews.get("cancel").setText("取消");
            }
        });
        dialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // activity is declared final so that this anonymous listener can capture it to
                // launch UmoneyChargeActivity.
                activity.startActivity(new Intent(activity, UmoneyChargeActivity.class));
            }
        });
    }
}
