// Stand-in for Adyen Checkout's ActionComponentData (components-core 4.x): the details an action component
// (redirect, 3DS2) collected, to be sent as an additional authorization.
package com.adyen.checkout.components;

import org.json.JSONObject;

public class ActionComponentData {
    private final JSONObject details;
    private final String paymentData;

    public ActionComponentData(JSONObject details, String paymentData) {
        this.details = details;
        this.paymentData = paymentData;
    }

    public JSONObject getDetails() {
        return details;
    }

    public String getPaymentData() {
        return paymentData;
    }
}
