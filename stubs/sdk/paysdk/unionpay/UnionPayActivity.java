/*
 * Stand-in for the UnionPay client's pay screen (see UnionPayClient): it answers at once that
 * the payment was cancelled.
 */
package paysdk.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UnionPayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra(UnionPayClient.RESULT, "cancel"));
        finish();
    }
}
