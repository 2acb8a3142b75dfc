// Stand-in for Braintree's ConfigurationCallback (shrunk name): a receives the gateway configuration or an error.
package com.braintreepayments.api;

public interface q3_2 {
    void a(p3_2 configuration, Exception error);
}
