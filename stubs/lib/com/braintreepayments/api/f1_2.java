// Stand-in for Braintree's GooglePayClient (shrunk name): client a, listener c. Google Pay needs Play services'
// wallet, which is not here, so the readiness check answers "not ready".
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

public final class f1_2 {
    public final p_2 a;
    public GooglePayListener c;

    public f1_2(p_2 braintreeClient) {
        this.a = braintreeClient;
    }

    public void isReadyToPay(FragmentActivity activity, GooglePayIsReadyToPayCallback callback) {
        callback.onResult(false, null);
    }
}
