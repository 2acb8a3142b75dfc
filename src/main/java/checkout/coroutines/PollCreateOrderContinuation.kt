/*
 * Starts order-creation polling on the view model with false and null.
 */
package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel

internal suspend fun pollCreateOrder(viewModel: EmbeddedCheckoutViewModel) =
    viewModel.pollCreateOrder(false, null)
