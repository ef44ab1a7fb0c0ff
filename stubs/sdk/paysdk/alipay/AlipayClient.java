/*
 * Stand-in for the Alipay client that AliPayManager hands orders to (a billing service, not
 * rebuilt here). It never pays: every order is answered as unpaid, the user having left the
 * payment (status 6001), in the raw result form resultStatus={..};memo={..};result={..}.
 */
package paysdk.alipay;

import android.app.Activity;

public class AlipayClient {

    public AlipayClient(Activity activity) {
    }

    /** Pays the signed order; blocks until the payment ends and returns the raw result. */
    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={unpaid};result={}";
    }
}
