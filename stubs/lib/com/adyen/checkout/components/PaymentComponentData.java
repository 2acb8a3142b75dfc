// Stand-in for Adyen Checkout's PaymentComponentData (components-core 4.x): what a component hands to the app.
package com.adyen.checkout.components;

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

public class PaymentComponentData<T extends PaymentMethodDetails> {
    private final T paymentMethod;

    public PaymentComponentData(T paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public T getPaymentMethod() {
        return paymentMethod;
    }
}
