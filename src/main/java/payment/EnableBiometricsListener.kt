package payment

import android.widget.ImageView
import app.obnedor.payment.BaseFragment
import app.obnedor.payment.EmbeddedPaymentFragment

/**
 * "Yes" on the offer to pay by biometrics with this card from now on: the card is kept for that,
 * and payment [paymentId] goes on.
 */
class EnableBiometricsListener(private val fragment: EmbeddedPaymentFragment, val paymentId: String) : () -> Unit {
    override fun invoke() = endBiometricsOffer(fragment, true)
}

/**
 * Ends the offer: the card is kept if [rememberCard], the checkout takes touches again (its
 * buttons, the overlay, and the checkout sheet under its shield), and the payment goes on to its
 * redirect, or is shown as failed without one.
 */
internal fun endBiometricsOffer(fragment: EmbeddedPaymentFragment, rememberCard: Boolean) {
    val viewModel = fragment.viewModel
    viewModel.rememberPaymentMethod = rememberCard
    fragment.binding?.let {
        it.payButton.isEnabled = true
        it.secondaryButton.isEnabled = true
        it.overlay.isClickable = true
    }
    val container = (fragment.parentFragmentManager.findFragmentByTag("CHECKOUT") as? BaseFragment)?.binding?.container
    if (container != null && container.childCount > 0 && container.getChildAt(container.childCount - 1) is ImageView) {
        container.removeViewAt(container.childCount - 1)
    }
    val url = viewModel.redirectUrl
    if (url != null) {
        fragment.handleRedirect(url)
    } else {
        fragment.showPaymentError()
    }
}
