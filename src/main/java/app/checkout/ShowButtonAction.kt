/*
 * End step that makes the checkout action button visible.
 */
package app.checkout

import android.view.View
import app.views.CheckoutBinding

class ShowButtonAction(private val binding: CheckoutBinding) : () -> Unit {
    override fun invoke() {
        binding.actionButton.visibility = View.VISIBLE
    }
}
