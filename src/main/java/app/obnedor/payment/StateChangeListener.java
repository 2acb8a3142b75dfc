/*
 * Reacts to payment component state changes for an EmbeddedPaymentFragment, with kind choosing
 * between two behaviours. Kind 0 takes a Google Pay component state and, once it is valid,
 * serializes its payment method into an authorization payload. It then submits that payload
 * through the fragment and marks the payment submitted. Any other kind keeps the pay button
 * enabled only while the component state is valid, and installs a ComponentSubmitAction bound to
 * that state.
 */
package app.obnedor.payment;

import android.widget.Button;

import androidx.lifecycle.Observer;

import com.adyen.checkout.components.GenericComponentState;
import com.adyen.checkout.components.PaymentComponentState;
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails;
import com.adyen.checkout.googlepay.GooglePayComponentState;
import com.app.tgtg.model.remote.order.AuthorizationPayload;
import com.app.tgtg.model.remote.payment.PaymentMethods;
import com.app.tgtg.model.remote.payment.PaymentType;

import databinding.PaymentBinding;
import errors.ErrorUtils;
import kotlin.jvm.internal.Intrinsics;

public final class StateChangeListener implements Observer {

    /**
     * 0 selects the Google Pay branch; every other value selects the pay-button branch.
     */
    public final int kind;
    public final EmbeddedPaymentFragment owner;

    public StateChangeListener(EmbeddedPaymentFragment embeddedPaymentFragment, int kind) {
        this.kind = kind;
        this.owner = embeddedPaymentFragment;
    }

    @Override
    public void onChanged(final Object value) {
        switch (this.kind) {
            case 0:
                EmbeddedPaymentFragment embeddedPaymentFragment = this.owner;
                PaymentComponentState googlePayState = (GooglePayComponentState) value;
                Intrinsics.checkNotNullParameter(embeddedPaymentFragment, "this$0");
                // A null state is ignored, and so is an invalid one, so nothing is submitted until
                // the component reports a valid state.
                if (googlePayState == null) {
                    return;
                }
                if (googlePayState.isValid()) {
                    PaymentMethodDetails paymentMethod = googlePayState.getData().getPaymentMethod();
                    Intrinsics.checkNotNull(paymentMethod);
                    // SERIALIZER turns the payment method into a JSON object, whose string form
                    // becomes the payload's data field.
                    String serialized = PaymentMethodDetails.SERIALIZER.serialize(paymentMethod).toString();
                    Intrinsics.checkNotNullExpressionValue(serialized, "SERIALIZER.serialize(it.\u2026              .toString()");
                    // The fragment's payment methods and their payment type must both be present;
                    // checkNotNull throws otherwise.
                    PaymentMethods paymentMethods = embeddedPaymentFragment.getDataSource().getPaymentMethods();
                    Intrinsics.checkNotNull(paymentMethods);
                    PaymentType paymentType = paymentMethods.getPaymentType();
                    Intrinsics.checkNotNull(paymentType);
                    String name = paymentType.name();
                    // rememberPaymentMethod is passed as false here, and name() of the payment
                    // type goes beside the "adyenAuthorizationPayload" type.
                    embeddedPaymentFragment.submitAuthorization(new AuthorizationPayload(null, null, false, name, "adyenAuthorizationPayload", serialized, null, null, null, null, null));
                    // onPaymentSubmitted runs after submitAuthorization, and only for valid
                    // states.
                    embeddedPaymentFragment.onPaymentSubmitted();
                    return;
                }
                return;
            default:
                EmbeddedPaymentFragment fragment = this.owner;
                GenericComponentState componentState = (GenericComponentState) value;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A state that arrives while the fragment has no view is dropped before the
                // binding is read.
                if (fragment.getView() == null) {
                    return;
                }
                PaymentBinding binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                binding.btnPay.setEnabled(componentState.isValid());
                PaymentBinding binding2 = fragment.binding;
                Intrinsics.checkNotNull(binding2);
                Button button = binding2.btnPay;
                Intrinsics.checkNotNullExpressionValue(button, "binding.btnPay");
                // The click listener is rebuilt on each emission, so a click submits the state
                // from the latest emission.
                ErrorUtils.setSafeClickListener(button, new ComponentSubmitAction(fragment, componentState));
                return;
        }
    }
}
