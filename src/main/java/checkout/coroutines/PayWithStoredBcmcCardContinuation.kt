/*
 * Starts payment for an order with a stored card. It builds an authorization payload with no
 * payment details, plus an Adyen custom payload of type "bcmc" that carries the card identifier.
 * The payload goes to payForOrder together with the methods, order id and timestamp.
 */
package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.CoroutineScope

class PayWithStoredBcmcCardContinuation(
    val methods: PaymentMethods,
    val viewModel: PaymentViewModel,
    val orderId: String,
    val timestamp: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // paymentType and cardIdentifier must be non-null; either null throws
        // NullPointerException, and no catch here stops it reaching the launching coroutine.
        PaymentViewModel.payForOrder(
            this.viewModel, AuthorizationPayload(
                null,
                null,
                true,
                methods.paymentType!!.name,
                "adyenAuthorizationPayload",
                AdyenCustomPayload(
                    "bcmc",
                    methods.cardIdentifier!!
                ).toJson()
            ), this.methods, this.orderId, this.timestamp
        )
    }
}
