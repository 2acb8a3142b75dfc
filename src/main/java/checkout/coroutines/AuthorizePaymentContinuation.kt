/*
 * Authorizes a payment for an order through the view model's checkout repository, then drives the
 * steps that follow from the response. A returned payment id is tracked first. An authorized,
 * captured or redeemed state completes the order at once. Otherwise, if there is a payment id, the
 * payment status is checked, biometrics are fetched when the card is to be stored, and the order
 * status is polled before completing. Cancellation is rethrown, and any other exception is
 * published as an ErrorEvent.
 */
package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import orders.ErrorEvent

class AuthorizePaymentContinuation(
    val viewModel: PaymentViewModel,
    val orderId: String,
    val payload: AuthorizationPayload,
    val methods: PaymentMethods,
    val timestamp: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // sessionId must be set before this runs; if it is null, the `!!` throws
            // NullPointerException, which the generic catch turns into an error event.
            val response: PaymentResponse = this.viewModel.checkoutRepository.authorizePayment(
                this.orderId,
                this.payload,
                this.methods,
                this.viewModel.sessionId!!
            )
            // Tracking runs before the state check, so a payment id is recorded even when the
            // order completes straight away.
            if (response.paymentId != null) {
                this.viewModel.tracker.c("paymentId", response.paymentId)
                this.viewModel.trackPayment(
                    this.timestamp,
                    this.methods,
                    this.orderId,
                    response.paymentId,
                    false
                )
            }
            // For example, a response in state CAPTURED completes the order here and skips the
            // status check and polling; orderId must be non-null on this path.
            if (response.state == OrderState.AUTHORIZED
                || response.state == OrderState.CAPTURED
                || response.state == OrderState.REDEEMED
            ) {
                PaymentViewModel.completeOrder(
                    this.viewModel,
                    response.orderId!!
                )
                return
            }
            // A null or empty payment id with any other state ends the call silently, with no
            // error event and no completion.
            if (response.paymentId.isNullOrEmpty()) {
                return
            }
            this.viewModel.tracker.c("paymentId", response.paymentId)
            val paymentId = response.paymentId
            // A false status check stops here without completing the order and without raising an
            // error.
            if (!PaymentViewModel.checkPaymentStatus(this.viewModel, paymentId)) {
                return
            }
            // Biometrics are fetched only after the status check passes and before polling; the
            // result is kept on the view model.
            if (this.payload.storePaymentCard) {
                this.viewModel.biometricsResponse =
                    this.viewModel.checkoutRepository.fetchBiometrics(response.paymentId)
            }
            // The order is completed only when polling reports true.
            if (PaymentViewModel.pollOrderStatus(
                    this.viewModel,
                    response.orderId
                )
            ) {
                PaymentViewModel.completeOrder(
                    this.viewModel,
                    response.orderId!!
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation still ends the coroutine instead of being shown as an
            // error.
            throw e
        } catch (e: Exception) {
            this.viewModel.errorEvents.value = ErrorEvent(e)
        }
    }
}
