// Stand-in for Braintree's PayPalClient (shrunk name): client b, listener.
package com.braintreepayments.api;

public final class j3_2 {
    public final p_2 b;
    public PayPalListener listener;

    public j3_2(p_2 braintreeClient) {
        this.b = braintreeClient;
    }
}
