// Stand-in for Braintree's PayPal request (shrunk name): the amount and currency to check out with PayPal.
package com.braintreepayments.api;

public final class o3_2 {
    public final String amount;
    public final String currencyCode;

    public o3_2(String amount, String currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }
}
