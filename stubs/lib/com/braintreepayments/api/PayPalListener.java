// Stand-in for Braintree's PayPalListener (paypal v4): only the failure callback is used.
package com.braintreepayments.api;

public interface PayPalListener {
    void onPayPalFailure(Exception error);
}
