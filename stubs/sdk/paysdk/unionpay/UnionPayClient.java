/*
 * Stand-in for the UnionPay client that UnionPayManager hands orders to (a billing service, not
 * rebuilt here): startPay opens its pay screen for a result, which comes back to the caller's
 * onActivityResult with the extra RESULT ("success", "fail" or "cancel"). It never pays.
 */
package paysdk.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UnionPayClient {

    public static final String RESULT = "pay_result";

    public static void startPay(Activity activity, String tn, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UnionPayActivity.class).putExtra("tn", tn), requestCode);
    }
}
