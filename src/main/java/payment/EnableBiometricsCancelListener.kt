package payment

import app.obnedor.payment.EmbeddedPaymentFragment

/**
 * "No" on the offer to pay by biometrics with this card: the card is not kept for that, and
 * payment [paymentId] goes on.
 */
class EnableBiometricsCancelListener(private val fragment: EmbeddedPaymentFragment, val paymentId: String) : () -> Unit {
    override fun invoke() = endBiometricsOffer(fragment, false)
}
