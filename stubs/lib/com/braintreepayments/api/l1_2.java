// Stand-in for Braintree's GooglePayRequest (shrunk name): the transaction info b.
package com.braintreepayments.api;

public final class l1_2 {
    public oe.o_2 b;
}
