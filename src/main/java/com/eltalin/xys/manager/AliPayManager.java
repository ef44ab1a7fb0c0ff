package com.eltalin.xys.manager;

import android.app.Activity;
import android.os.Message;

import de.greenrobot.event.EventBus;
import paysdk.alipay.AlipayClient;

/**
 * Pays an order with Alipay: hands the signed order to the Alipay client on a worker thread and
 * posts its raw result string on EventBus as Message 493 (AlipayResultEvent reads it).
 */
public class AliPayManager {

    public static final int MSG_ALIPAY_RESULT = 493;

    /** The amount is part of the signed order (orderInfo); the client takes the order alone. */
    public void pay(final Activity activity, String amount, final String orderInfo) {
        new Thread(() -> {
            Message message = Message.obtain();
            message.what = MSG_ALIPAY_RESULT;
            message.obj = new AlipayClient(activity).pay(orderInfo);
            EventBus.getDefault().post(message);
        }).start();
    }
}
