/*
 * Turns the Alipay result string in the message object into a result screen. Status "9000" opens
 * PayResultActivity with 1; any other status shows a toast and opens it with 2.
 */
package com.eltalin.xys.controller.base.event;

import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;

import com.eltalin.xys.controller.mall.PayResultActivity;
import com.eltalin.xys.util.alipay.AlipayPayResult;
import com.eltalin.xys.util.ToastUtil;

public class AlipayResultEvent extends  BaseEvent{
    @Override
    protected void handle(Activity activity, String msg) {

    }
    /**
     * 处理支付宝支付结果
     */
    @Override
    protected void handle(Activity activity, Message reply) {

        // reply.obj must be the raw result string, and parse() has to run before getResultStatus
        // is read.
        AlipayPayResult alipayPayResult = new AlipayPayResult((String) reply.obj);
        alipayPayResult.parse();
        String resultStatus = alipayPayResult.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) { // 支付成功
            PayResultActivity.start(activity, 1);

        } else {
            // "8000"代表支付结果还在等待确认
            if (TextUtils.equals(resultStatus, "8000")) {
                ToastUtil.showToast("支付结果确认中");
            } else {
                ToastUtil.showToast("支付失败");
            }
            // Both the pending "8000" case and every other status reach this line, so the result
            // screen gets 2 after the toast.
            PayResultActivity.start(activity, 2);
        }
    }
}
