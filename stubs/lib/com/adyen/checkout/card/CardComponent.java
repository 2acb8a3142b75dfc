// Stand-in for Adyen Checkout's CardComponent (card 4.x); see BasePaymentComponent.
package com.adyen.checkout.card;

import com.adyen.checkout.components.base.BasePaymentComponent;
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;

public class CardComponent extends BasePaymentComponent<CardComponentState> {
    public CardComponent(PaymentMethod paymentMethod) {
        super(paymentMethod);
    }
}
