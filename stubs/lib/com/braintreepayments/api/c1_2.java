// Stand-in for Braintree's requestPayment callback holder (shrunk name): the client a.
package com.braintreepayments.api;

public final class c1_2 {
    public final f1_2 a;

    public c1_2(f1_2 client) {
        this.a = client;
    }
}
