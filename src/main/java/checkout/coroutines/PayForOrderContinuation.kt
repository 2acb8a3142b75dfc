/*
 * Starts payment by delegating to the view model's payment processor.
 */
package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel

internal suspend fun payForOrder(viewModel: PaymentViewModel) {
    viewModel.paymentProcessor.process()
}
