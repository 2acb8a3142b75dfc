// Stand-in for Braintree's GooglePayActivity (google-pay v4), the transparent activity that hosts the Google Pay
// sheet. The sheet (Play services' wallet) is not here, so the activity only closes as cancelled.
package com.braintreepayments.api;

import android.app.Activity;
import android.os.Bundle;

public class GooglePayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
