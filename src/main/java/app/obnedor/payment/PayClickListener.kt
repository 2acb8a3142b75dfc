package app.obnedor.payment

import android.view.View
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.app.tgtg.model.remote.order.AuthorizationPayload

/**
 * Pay button action of the card form: sends the card, as the state held when the action was set,
 * for authorization, and whether the card is to be remembered. [cardComponent] is the form the state
 * came from.
 */
class PayClickListener(
    cardComponent: CardComponent,
    private val state: CardComponentState,
    private val fragment: EmbeddedPaymentFragment,
    private val rememberCard: Boolean
) : (View) -> Unit {

    override fun invoke(view: View) {
        val card = state.data.paymentMethod ?: return
        fragment.submitAuthorization(
            AuthorizationPayload(
                null, null, rememberCard, fragment.dataSource.getPaymentMethods()?.paymentType?.name,
                "adyenAuthorizationPayload", PaymentMethodDetails.SERIALIZER.serialize(card).toString()
            )
        )
        fragment.onPaymentSubmitted()
    }
}
