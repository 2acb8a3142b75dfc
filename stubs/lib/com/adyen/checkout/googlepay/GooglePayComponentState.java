// Stand-in for Adyen Checkout's GooglePayComponentState (googlepay 4.x).
package com.adyen.checkout.googlepay;

import com.adyen.checkout.components.PaymentComponentData;
import com.adyen.checkout.components.PaymentComponentState;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

/**
 * Unlike the SDK's state, holds no Google PaymentData.
 */
public class GooglePayComponentState extends PaymentComponentState<PaymentMethodDetails> {
    public GooglePayComponentState(PaymentComponentData<PaymentMethodDetails> data, boolean isInputValid, boolean isReady) {
        super(data, isInputValid, isReady);
    }
}
