/*
 * Stand-in for the WeChat Pay client that WeChatPayManager hands orders to (a billing service,
 * not rebuilt here). It never pays: every request is answered as cancelled (error code -2).
 */
package paysdk.wechat;

import android.content.Context;

import java.util.Map;

public class WeChatPayClient {

    public static final int CANCELLED = -2;

    public interface ResultListener {
        void onPayResult(int errCode);
    }

    public WeChatPayClient(Context context) {
    }

    /** Sends the server's signed pay request; the outcome goes to the listener (0 paid). */
    public void pay(Map<String, String> request, ResultListener listener) {
        listener.onPayResult(CANCELLED);
    }
}
