/*
 * Asks the repository to abort the order and reports the outcome on the order event, as the
 * returned state or as an error.
 */
package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import orders.OrderAbortedEvent
import orders.ErrorEvent

internal suspend fun cancelOrder(viewModel: PaymentViewModel, orderId: String) {
    try {
        val response =
            viewModel.checkoutRepository.abortOrder(orderId)
        val state = response.state
        if(state != null){
            viewModel.getOrderEvent().value = OrderAbortedEvent(state)
        }else{
            // A missing state becomes an exception, so the catch below reports it as an
            // ErrorEvent.
            throw Exception("Null from server")
        }

    } catch (e: Exception) {
        viewModel.getOrderEvent().value = ErrorEvent(e)
    }
}
