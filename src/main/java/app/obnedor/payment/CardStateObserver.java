package app.obnedor.payment;

import android.widget.Button;

import androidx.lifecycle.Observer;

import databinding.PaymentBinding;
import errors.ErrorUtils;

import com.adyen.checkout.card.CardComponent;
import com.adyen.checkout.card.CardComponentState;

import nl.j_2;

/**
 * Keeps the pay button in step with the card component's latest state.
 */
public final class CardStateObserver implements Observer {

    public final EmbeddedPaymentFragment fragment;
    public final CardComponent cardComponent;
    public final boolean rememberCard;

    public CardStateObserver(EmbeddedPaymentFragment fragment, CardComponent cardComponent, boolean rememberCard) {
        this.fragment = fragment;
        this.cardComponent = cardComponent;
        this.rememberCard = rememberCard;
    }

    @Override
    public final void onChanged(Object obj) {
        EmbeddedPaymentFragment embeddedPaymentFragment = this.fragment;
        CardComponent cardComponent = this.cardComponent;
        boolean rememberCard = this.rememberCard;
        CardComponentState cardComponentState = (CardComponentState) obj;
        int requestId = EmbeddedPaymentFragment.REQUEST_ID;
        j_2.f("this$0", embeddedPaymentFragment);
        j_2.f("$cardComponent", cardComponent);
        // With no view, binding is not used, so late updates after the view is gone are dropped.
        if (embeddedPaymentFragment.getView() != null) {
            PaymentBinding paymentBinding = embeddedPaymentFragment.binding;
            j_2.c(paymentBinding);
            // The button is enabled only while the card state is valid.
            paymentBinding.btnPay.setEnabled(cardComponentState.isValid());
            PaymentBinding paymentBinding2 = embeddedPaymentFragment.binding;
            j_2.c(paymentBinding2);
            Button button = paymentBinding2.btnPay;
            j_2.e("binding.btnPay", button);
            // The listener is replaced on every change so a click pays with the newest card state.
            ErrorUtils.setSafeClickListener(button, new PayClickListener(cardComponent, cardComponentState, embeddedPaymentFragment, rememberCard));
        }
    }
}
