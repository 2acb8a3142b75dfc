/*
 * Delegates price calculation to the view model and returns its result.
 */
package checkout.coroutines

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel

internal suspend fun calculatePrice(viewModel: EmbeddedCheckoutViewModel) =
    viewModel.getPriceCalculationAsync()
