// Stand-in for Braintree's configuration callback that starts Google Pay (shrunk name). Without a configuration
// (the gateway is not reachable) the failure goes to the client's listener and "google-payment.failed" is sent.
package com.braintreepayments.api;

import androidx.fragment.app.FragmentActivity;

public final class e1_2 implements q3_2 {
    private final f1_2 client;
    private final c1_2 callback;
    private final l1_2 request;
    private final FragmentActivity activity;

    public e1_2(f1_2 client, c1_2 callback, l1_2 request, FragmentActivity activity) {
        this.client = client;
        this.callback = callback;
        this.request = request;
        this.activity = activity;
    }

    @Override
    public void a(p3_2 configuration, Exception error) {
        Exception failure = error != null ? error : new BraintreeException("Google Pay is not enabled for this merchant.");
        callback.a.c.z(failure);
        client.a.d("google-payment.failed");
    }
}
