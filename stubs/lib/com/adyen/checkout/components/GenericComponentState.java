// Stand-in for Adyen Checkout's GenericComponentState (components-core 4.x): the state of a component with no
// state type of its own.
package com.adyen.checkout.components;

import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

public class GenericComponentState<T extends PaymentMethodDetails> extends PaymentComponentState<T> {
    public GenericComponentState(PaymentComponentData<T> data, boolean isInputValid, boolean isReady) {
        super(data, isInputValid, isReady);
    }
}
