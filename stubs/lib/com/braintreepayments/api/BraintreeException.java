// Stand-in for Braintree's BraintreeException (braintree android v4).
package com.braintreepayments.api;

public class BraintreeException extends Exception {
    public BraintreeException(String message) {
        super(message);
    }
}
