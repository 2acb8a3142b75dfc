/*
 * Retries sending an additional authorization payload after a 2.5-second wait. It then repeats the
 * follow-up used after a first authorization: payment status check, optional biometrics fetch,
 * order status polling and completion. sendingInProgress is false during the wait and request. It
 * is set back to true once a response arrives or any non-cancellation error occurs.
 */
package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import orders.ErrorEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RetrySendAdditionalAuthPayloadContinuation(
    val viewModel: PaymentViewModel,
    val orderId: String,
    val paymentId: String,
    val payload: AuthorizationPayload
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            this.viewModel.sendingInProgress = false
            // delay can be cancelled; the cancellation branch rethrows without resetting
            // sendingInProgress, so it stays false on that path.
            delay(2500L)
            val response = this.viewModel.checkoutRepository.sendAdditionalAuthPayload(
                this.orderId, this.paymentId, this.payload
            )
            this.viewModel.sendingInProgress = true
            // A null paymentId in the response throws here and ends up as an error event through
            // the generic catch.
            if (!PaymentViewModel.checkPaymentStatus(this.viewModel, response.paymentId!!)) {
                return
            }
            if (this.payload.storePaymentCard) {
                this.viewModel.biometricsResponse =
                    this.viewModel.checkoutRepository.fetchBiometrics(response.paymentId)
            }
            // The order is completed only when polling reports true; a false result ends without
            // an error.
            if (PaymentViewModel.pollOrderStatus(this.viewModel, response.orderId)) {
                PaymentViewModel.completeOrder(this.viewModel, response.orderId!!)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            this.viewModel.sendingInProgress = true
            this.viewModel.errorEvents.value = ErrorEvent(e)
        }
    }
}
