/*
 * Puts the checkout view into its result state by hiding the loading view and action button and
 * showing the result view.
 */
package app.checkout

import android.view.View
import app.views.CheckoutBinding

class ShowResultAction(private val binding: CheckoutBinding) : () -> Unit {
    override fun invoke() {
        binding.loadingView.visibility = View.GONE
        binding.actionButton.visibility = View.GONE
        binding.resultView.visibility = View.VISIBLE
    }
}
