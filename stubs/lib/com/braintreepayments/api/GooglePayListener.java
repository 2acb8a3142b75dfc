// Stand-in for Braintree's GooglePayListener (google-pay v4); z is the failure callback under its shrunk name.
package com.braintreepayments.api;

public interface GooglePayListener {
    void z(Exception error);
}
