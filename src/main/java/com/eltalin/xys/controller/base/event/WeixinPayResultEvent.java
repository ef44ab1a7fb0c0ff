/*
 * Opens PayResultActivity with 1 when the WeChat code is 0, and with 2 after a toast for any other
 * code.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;

import com.eltalin.xys.controller.mall.PayResultActivity;
import com.eltalin.xys.util.ToastUtil;

/**
 * 处理微信支付结果：arg1 是微信的 errCode（0 成功，-2 取消）
 */
public class WeixinPayResultEvent extends BaseEvent{
    @Override
    protected void handle(Activity activity, Message reply) {
        if (reply.arg1 == 0) {
            PayResultActivity.start(activity, 1);
        } else {
            // -2 gets the cancelled text; any other non-zero code, such as -1, gets the generic
            // failure text.
            ToastUtil.showToast(reply.arg1 == -2 ? "支付已取消" : "支付失败");
            PayResultActivity.start(activity, 2);
        }
    }
}
