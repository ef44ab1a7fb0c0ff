package com.eltalin.xys.controller.dialog;

import com.eltalin.xys.R;

/**
 * Lets the user choose how to pay: Alipay, WeChat Pay or UnionPay. The choice goes to the
 * listener as the channel's pay id.
 */
public class PayWayDialog extends DialogFactory {

    public static final int ALIPAY = 4;
    public static final int WXPAY = 35;
    public static final int UNIONPAY = 5;

    public interface PayWayListener {
        void onPayWayChosen(int payId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pay_way;
    }

    public void setPayWayListener(final PayWayListener listener) {
        setButton("alipay", v -> listener.onPayWayChosen(ALIPAY));
        setButton("wxpay", v -> listener.onPayWayChosen(WXPAY));
        setButton("unionpay", v -> listener.onPayWayChosen(UNIONPAY));
    }
}
