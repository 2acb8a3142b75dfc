package app.obnedor.payment

import android.view.View
import com.adyen.checkout.components.GenericComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

/**
 * Pay button action of a payment component: sends the component's payment method, as the state
 * held when the action was set, for authorization.
 */
open class PayClickAction(
    private val fragment: EmbeddedPaymentFragment,
    private val state: GenericComponentState<*>
) : (View) -> Unit {

    override fun invoke(view: View) {
        val paymentMethod = state.data.paymentMethod ?: return
        val paymentType = fragment.dataSource.getPaymentMethods()?.paymentType?.name
        fragment.submitAuthorization(
            AuthorizationPayload(
                null, null, false, paymentType, "adyenAuthorizationPayload",
                PaymentMethodDetails.SERIALIZER.serialize(paymentMethod).toString()
            )
        )
        fragment.onPaymentSubmitted()
    }
}
