// Stand-in for Braintree's BraintreeClient (shrunk name). The Braintree gateway is not reachable from here: asking
// for the configuration or the authorization answers with an error, so no Braintree payment is ever made.
// Analytics events are only logged.
package com.braintreepayments.api;

import android.content.Context;
import android.util.Log;

public final class p_2 {
    public final Context g;
    public final w1_2 h = new w1_2();
    private final String authorization;

    public p_2(Context context, String authorization) {
        this.g = context.getApplicationContext();
        this.authorization = authorization;
    }

    /** sendAnalyticsEvent. */
    public void d(String eventName) {
        Log.d("Braintree", "analytics event: " + eventName);
    }

    /** getConfiguration. */
    public void b(q3_2 callback) {
        callback.a(null, new BraintreeException("The Braintree gateway is not reachable."));
    }

    /** getAuthorization. */
    public void c(AuthorizationCallback callback) {
        if (authorization == null) {
            callback.onAuthorizationResult(null, new BraintreeException("Authorization required."));
        } else {
            callback.onAuthorizationResult(authorization, null);
        }
    }
}
