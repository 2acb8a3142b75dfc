// Stand-in for Braintree's AuthorizationCallback (braintree android v4).
package com.braintreepayments.api;

public interface AuthorizationCallback {
    void onAuthorizationResult(String authorization, Exception error);
}
