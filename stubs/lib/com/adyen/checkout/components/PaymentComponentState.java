// Stand-in for Adyen Checkout's PaymentComponentState (components-core 4.x): the data a payment component holds
// and whether its input is complete and valid.
package com.adyen.checkout.components;

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

public class PaymentComponentState<T extends PaymentMethodDetails> {
    private final PaymentComponentData<T> data;
    private final boolean isInputValid;
    private final boolean isReady;

    public PaymentComponentState(PaymentComponentData<T> data, boolean isInputValid, boolean isReady) {
        this.data = data;
        this.isInputValid = isInputValid;
        this.isReady = isReady;
    }

    public PaymentComponentData<T> getData() {
        return data;
    }

    public boolean isValid() {
        return isInputValid && isReady;
    }
}
