/*
 * Reacts to each card-input state emitted by the Adyen CardComponent. While the fragment still has
 * a view, it enables the pay button only when the state is valid. It then installs a new
 * PayClickListener that carries that state, the component and the remember-card flag. The
 * fragment, component and flag are fixed at construction and only read afterwards, so each
 * emission rewires the button with the state it just received.
 */
package app.obnedor.payment;

import android.widget.Button;

import androidx.lifecycle.Observer;

import databinding.PaymentBinding;
import errors.ErrorUtils;

import com.adyen.checkout.card.CardComponent;
import com.adyen.checkout.card.CardComponentState;

import kotlin.jvm.internal.Intrinsics;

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
    public final void onChanged(Object value) {
        EmbeddedPaymentFragment embeddedPaymentFragment = this.fragment;
        CardComponent cardComponent = this.cardComponent;
        boolean rememberCard = this.rememberCard;
        CardComponentState cardComponentState = (CardComponentState) value;
        Intrinsics.checkNotNullParameter(embeddedPaymentFragment, "this$0");
        Intrinsics.checkNotNullParameter(cardComponent, "$cardComponent");
        // Emissions that arrive while the fragment has no view are ignored, so the binding is only
        // read while a view exists.
        if (embeddedPaymentFragment.getView() != null) {
            PaymentBinding paymentBinding = embeddedPaymentFragment.binding;
            Intrinsics.checkNotNull(paymentBinding);
            paymentBinding.btnPay.setEnabled(cardComponentState.isValid());
            PaymentBinding paymentBinding2 = embeddedPaymentFragment.binding;
            Intrinsics.checkNotNull(paymentBinding2);
            Button button = paymentBinding2.btnPay;
            Intrinsics.checkNotNullExpressionValue(button, "binding.btnPay");
            // A new listener is built for every emission, so it holds the state from this emission
            // rather than an earlier one.
            ErrorUtils.setSafeClickListener(button, new PayClickListener(cardComponent, cardComponentState, embeddedPaymentFragment, rememberCard));
        }
    }
}
