package com.eltalin.xys.manager;

import android.app.Activity;
import android.content.Intent;

import com.eltalin.xys.util.ToastUtil;

import paysdk.unionpay.UnionPayClient;

/**
 * Pays an order with UnionPay: the UnionPay client's screen is opened for a result, which the
 * paying screen hands back here from its onActivityResult; the outcome is shown as a toast.
 */
public class UnionPayManager {

    public static final int REQUEST_CODE = 10;

    public void pay(Activity activity, String tn) {
        UnionPayClient.startPay(activity, tn, REQUEST_CODE);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || data == null) {
            return;
        }
        String result = data.getStringExtra(UnionPayClient.RESULT);
        if ("success".equals(result)) {
            ToastUtil.showToast("支付成功");
        } else if ("cancel".equals(result)) {
            ToastUtil.showToast("支付已取消");
        } else {
            ToastUtil.showToast("支付失败");
        }
    }
}
