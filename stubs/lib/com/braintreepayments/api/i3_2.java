// Stand-in for Braintree's PayPal checkout continuation (shrunk name): with the authorization it would switch to
// the PayPal web checkout, which is not here, so the flow ends with an error and nothing is paid.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

public final class i3_2 implements AuthorizationCallback {
    private final h3_2 callback;

    public i3_2(j3_2 client, FragmentActivity activity, o3_2 request, p3_2 configuration, h3_2 callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthorizationResult(String authorization, Exception error) {
        callback.onResult(error != null ? error : new BraintreeException("The PayPal checkout is not available."));
    }
}
