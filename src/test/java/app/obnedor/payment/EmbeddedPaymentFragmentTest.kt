package app.obnedor.payment

import android.content.DialogInterface
import android.hardware.biometrics.BiometricManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.checkout.CvcBottomSheetDialog
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class EmbeddedPaymentFragmentTest : CheckoutTest() {

    fun toastShows(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    fun biometrics(available: Boolean) = Shadow.extract<ShadowBiometricManager>(
        RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
    ).setCanAuthenticate(available)

    fun storeCard(type: String) = backend.list("savedPaymentMethods").add(
        backend.gson.toJsonTree(mapOf("userId" to "1", "paymentType" to type, "cardIdentifier" to "card-1"))
    )

    @Test
    fun paymentMethodsAndTheBraintreeTokenLoadWithTheSheet() {
        backend.list("paymentProviders").add("BRAINTREE")
        open()
        assertEquals(4, sheet.checkoutViewModel.paymentMethods.value.value!!.size)
        assertNotNull(sheet.checkoutViewModel.brainTreeToken)
    }

    @Test
    fun paymentTabReservesTheItemInANewOrder() {
        val payment = pay()
        assertEquals("RESERVED", order()["state"].asString)
        assertEquals(2, stock("101"))
        assertEquals(order()["orderId"].asString, payment.viewModel.getOrderId())
    }

    @Test
    fun payIsEnabledOnceTheCardIsComplete() {
        val payment = pay()
        enterCard(payment, "4111111111111111", "03/30")
        assertFalse(payment.binding!!.btnPay.isEnabled)
        enterCard(payment)
        assertTrue(payment.binding!!.btnPay.isEnabled)
    }

    @Test
    fun googlePayUnavailableShowsCardNotSupportedAndOkClosesIt() {
        val payment = pay("GOOGLEPAY")
        waitUntil { payment.childFragmentManager.findFragmentByTag("error_view") != null }
        val dialog = payment.childFragmentManager.findFragmentByTag("error_view") as DialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { payment.childFragmentManager.findFragmentByTag("error_view") == null }
    }

    @Test
    fun braintreeGooglePayNotReadyShowsTheFailure() {
        backend.list("paymentProviders").add("BRAINTREE")
        pay("GOOGLEPAY")
        toastShows("Generic err undefined error")
    }

    @Test
    fun payPalWithoutTheGatewayShowsItsError() {
        pay("PAYPAL")
        toastShows("The Braintree gateway is not reachable.")
    }

    @Test
    fun aCardPaymentStaysUnpaidAndShowsTheFailure() {
        biometrics(false)
        val payment = pay()
        enterCard(payment)
        payment.binding!!.btnPay.performClick()
        toastShows("Generic err undefined error")
        assertEquals("RESERVED", backend.list("payments")[0].asJsonObject["state"].asString)
        assertEquals("RESERVED", order()["state"].asString)
    }

    @Test
    fun anAuthorisedCardPaymentOpensThePurchaseSuccessScreen() {
        backend.paymentsAuthorised = true
        val payment = pay()
        enterCard(payment)
        payment.binding!!.btnPay.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == PurchaseSuccessActivity::class.java.name }
        assertEquals("AUTHORIZED", order()["state"].asString)
    }

    @Test
    fun aStoredBcmcCardPaysWithoutInput() {
        storeCard("BCMC")
        pay().binding!!.btnPay.performClick()
        waitUntil { backend.list("payments").size() == 1 }
        assertEquals("BCMC", backend.list("payments")[0].asJsonObject["paymentType"].asString)
    }

    @Test
    fun anUnpaidPaymentOffersBiometricsWhenTheDeviceHasThem() {
        biometrics(true)
        val payment = pay()
        enterCard(payment)
        payment.binding!!.btnPay.performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == payment.getString(R.string.checkout_enble_biometrics_description) }
        assertFalse(payment.binding!!.payButton.isEnabled)
    }

    @Test
    fun aStoredCardAsksForItsSecurityCode() {
        storeCard("CREDITCARD")
        pay().binding!!.btnPay.performClick()
        val cvc = ShadowDialog.getLatestDialog() as CvcBottomSheetDialog
        assertEquals("Security code for card-1", cvc.findViewById<TextView>(R.id.cvcHelperText)!!.text.toString())
        cvc.findViewById<EditText>(R.id.cvcInputField)!!.setText("737")
        cvc.findViewById<TextView>(R.id.btnPay)!!.performClick()
        waitUntil { backend.list("payments").size() == 1 }
        assertFalse(cvc.isShowing)
    }

    @Test
    fun leavingThePaymentUnpaidAbortsTheOrder() {
        pay().dialog!!.cancel()
        waitUntil { order()["state"].asString == "REFUNDED_OR_CANCELLED" }
        assertEquals(3, stock("101"))
    }
}
