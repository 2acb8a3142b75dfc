/*
 * Fetches the payment for the view model's order and writes into the caller's flag whether its
 * state counts as complete.
 */
package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.OrderState
import kotlin.jvm.internal.Ref

internal suspend fun isPurchaseComplete(viewModel: PaymentViewModel, completed: Ref.BooleanRef) {
    try {
        val response = viewModel.checkoutRepository.getPayment(
            viewModel.getOrderId()!!
        )
        completed.element = when(response.state){
            // Only these three states count as complete; any other state sets false, and an
            // exception, including a null order id, leaves the flag unchanged.
            OrderState.CAPTURED, OrderState.REDEEMED, OrderState.AUTHORIZED -> true
            else -> {
                false
            }
        }
    }catch (ignore: Exception){
        // On failure the flag keeps its previous value
    }
}
