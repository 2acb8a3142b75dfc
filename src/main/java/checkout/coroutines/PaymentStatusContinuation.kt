/*
 * Requests payment status from the view model, passing null.
 */
package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel

internal suspend fun fetchPaymentStatus(viewModel: PaymentViewModel) =
    viewModel.getPaymentStatus(null)
