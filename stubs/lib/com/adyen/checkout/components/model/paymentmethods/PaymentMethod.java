// Stand-in for Adyen Checkout's PaymentMethod (components-core 4.x): one method offered for a payment.
package com.adyen.checkout.components.model.paymentmethods;

public class PaymentMethod {
    private final String type;

    public PaymentMethod(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
