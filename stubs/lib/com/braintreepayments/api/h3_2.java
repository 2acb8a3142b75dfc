// Stand-in for Braintree's PayPal flow-started callback (shrunk name): a failure goes to the client's listener.
package com.braintreepayments.api;

public final class h3_2 {
    private final j3_2 client;

    public h3_2(j3_2 client) {
        this.client = client;
    }

    public void onResult(Exception error) {
        if (error != null && client.listener != null) {
            client.listener.onPayPalFailure(error);
        }
    }
}
