// Stand-in for Braintree's GooglePayIsReadyToPayCallback (google-pay v4).
package com.braintreepayments.api;

public interface GooglePayIsReadyToPayCallback {
    void onResult(boolean isReadyToPay, Exception error);
}
