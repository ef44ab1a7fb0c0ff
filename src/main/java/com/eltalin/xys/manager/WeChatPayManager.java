package com.eltalin.xys.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import java.util.Map;

import de.greenrobot.event.EventBus;
import paysdk.wechat.WeChatPayClient;

/**
 * Pays an order with WeChat Pay: hands the server's signed request to the WeChat Pay client and
 * posts the outcome on EventBus as Message 505, its error code in arg1 (0 paid, -2 cancelled).
 */
public class WeChatPayManager {

    public static final int MSG_WXPAY_RESULT = 505;

    private final WeChatPayClient client;

    public WeChatPayManager(Context context) {
        client = new WeChatPayClient(context);
    }

    public void pay(Activity activity, Map<String, String> request) {
        client.pay(request, errCode -> {
            Message message = Message.obtain();
            message.what = MSG_WXPAY_RESULT;
            message.arg1 = errCode;
            EventBus.getDefault().post(message);
        });
    }
}
