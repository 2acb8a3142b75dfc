/*
 * Pays for an order with a stored card that is unlocked by biometrics. The stored card payload is
 * fetched by card identifier, Base64-decoded and decrypted with the private key of the given key
 * pair, using the view model's shared cipher. The result becomes the payment details as UTF-8
 * text. Those details, together with an Adyen custom payload built from the method type and card
 * identifier, go to payForOrder. Any failure while fetching or decrypting reports
 * onBiometricsPaymentFailed and stops before payment.
 */
package checkout.coroutines

import android.util.Base64
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.AdyenCustomPayload
import com.app.tgtg.model.remote.payment.PaymentMethods
import java.security.KeyPair
import java.security.PrivateKey
import javax.crypto.Cipher
import kotlinx.coroutines.CoroutineScope

class PayWithBiometricsContinuation(
    val viewModel: PaymentViewModel,
    val methods: PaymentMethods,
    val keyPair: KeyPair?,
    val paymentMethodType: String,
    val orderId: String,
    val timestamp: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Assigned only inside the try; because the catch returns, it is always set by the time
        // payment starts.
        val paymentDetails: String
        try {
            val cipherWrapper = this.viewModel.cipherHolder
            val storedPayload =
                this.viewModel.checkoutRepository.api.getStoredCardPayload(this.methods.cardIdentifier)
            // A null key pair or private key throws here and is caught, so it counts as a
            // biometrics failure.
            val privateKey: PrivateKey = this.keyPair!!.private!!
            // the stored card payload is decrypted with the biometrics key pair
            cipherWrapper.cipher.init(Cipher.DECRYPT_MODE, privateKey)
            val decodedBytes =
                cipherWrapper.cipher.doFinal(Base64.decode(storedPayload, 0))
            paymentDetails = String(decodedBytes, Charsets.UTF_8)
        } catch (e: Exception) {
            this.viewModel.onBiometricsPaymentFailed(this.methods)
            return
        }
        // This is outside the try, so a null paymentType throws here instead of reporting a
        // biometrics failure.
        val paymentType = this.methods.paymentType!!.name
        val adyenCustomPayload = AdyenCustomPayload(this.paymentMethodType, this.methods.cardIdentifier)
        PaymentViewModel.payForOrder(
            this.viewModel,
            AuthorizationPayload(
                paymentDetails, null, false, paymentType, "adyenAuthorizationPayload",
                adyenCustomPayload.toJson()
            ), this.methods, this.orderId, this.timestamp
        )
    }
}
