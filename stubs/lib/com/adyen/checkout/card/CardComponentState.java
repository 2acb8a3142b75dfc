// Stand-in for Adyen Checkout's CardComponentState (card 4.x).
package com.adyen.checkout.card;

import com.adyen.checkout.components.PaymentComponentData;
import com.adyen.checkout.components.PaymentComponentState;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;

public class CardComponentState extends PaymentComponentState<PaymentMethodDetails> {
    public CardComponentState(PaymentComponentData<PaymentMethodDetails> data, boolean isInputValid, boolean isReady) {
        // Unlike Adyen's CardComponentState, this one carries no card type, BIN or last four
        // digits.
        super(data, isInputValid, isReady);
    }
}
