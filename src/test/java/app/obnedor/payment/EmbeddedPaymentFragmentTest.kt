/*
 * Tests the payment sheet that a checkout's payment tab opens, against the test backend: reserving
 * an order, card entry, Google Pay, PayPal, stored cards with their security code and biometrics,
 * failures shown as toasts, and bank redirects for a stored Bancontact card. pay() from
 * CheckoutTest opens item 101's sheet with the given type on offer, and payByCard and payByBank
 * build on it. Bank returns arrive as new intents with the adyencheckout scheme. One test rebuilds
 * the activity from saved state to finish a payment that was approved while the activity was gone.
 */
package app.obnedor.payment

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.hardware.biometrics.BiometricManager
import android.text.method.PasswordTransformationMethod
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.platform.app.InstrumentationRegistry
import app.checkout.CvcBottomSheetDialog
import com.adyen.checkout.googlepay.GooglePayComponent
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import widget.PasswordInputView
import java.time.Duration

class EmbeddedPaymentFragmentTest : CheckoutTest() {

    /**
     * Polls until the latest toast has exactly this text, without moving the main looper's clock.
     */
    fun toastShows(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    /** As [toastShows], with time passing on the main looper. */
    fun toastShowsLater(text: String) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); ShadowToast.getTextOfLatestToast() == text }

    /**
     * Sets what Robolectric's BiometricManager shadow answers when the app asks whether the device
     * can authenticate.
     */
    fun biometrics(available: Boolean) = Shadow.extract<ShadowBiometricManager>(
        RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
    ).setCanAuthenticate(available)

    /**
     * Adds a saved method for user 1 with the identifier card-1, which the security code sheet
     * names in its helper text.
     */
    fun storeCard(type: String) = backend.list("savedPaymentMethods").add(
        backend.gson.toJsonTree(mapOf("userId" to "1", "paymentType" to type, "cardIdentifier" to "card-1"))
    )

    /** A card entered and paid on a new order's payment sheet. */
    fun payByCard() = pay().also { enterCard(it); it.binding!!.btnPay.performClick() }

    /** A stored Bancontact card paid: the bank's approval is asked for by a redirect. */
    fun payByBank(): EmbeddedPaymentFragment {
        // Biometrics are turned off so that the stored card is not sent through a biometric prompt
        // before the redirect.
        biometrics(false)
        storeCard("BCMC")
        return pay()
    }

    /**
     * The query is appended to a fixed return link and handed to the activity as a new intent, as
     * a browser coming back from the bank would do.
     */
    fun backFromBank(query: String) = InstrumentationRegistry.getInstrumentation()
        .callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse("adyencheckout://itemview.example$query")))

    @Test
    fun paymentMethodsAndTheBraintreeTokenLoadWithTheSheet() {
        backend.list("paymentProviders").add("BRAINTREE")
        open()
        // With BRAINTREE listed as a provider, loading the sheet also fetches a Braintree token
        // alongside the payment methods.
        assertEquals(4, sheet.checkoutViewModel.paymentMethods.value.value!!.size)
        assertNotNull(sheet.checkoutViewModel.brainTreeToken)
    }

    @Test
    fun paymentTabReservesTheItemInANewOrder() {
        val payment = pay()
        assertEquals("RESERVED", order()["state"].asString)
        // Reserving takes one unit: item 101 goes from 3 to 2 here, and it is back at 3 once the
        // order is cancelled.
        assertEquals(2, stock("101"))
        assertEquals(order()["orderId"].asString, payment.viewModel.getOrderId())
    }

    @Test
    fun payIsEnabledOnceTheCardIsComplete() {
        val payment = pay()
        // Only the number and expiry are filled in, so pay stays disabled until enterCard's
        // default third value, the security code, is set.
        enterCard(payment, "4111111111111111", "03/30")
        assertFalse(payment.binding!!.btnPay.isEnabled)
        enterCard(payment)
        assertTrue(payment.binding!!.btnPay.isEnabled)
    }

    @Test
    fun googlePayUnavailableShowsCardNotSupportedAndOkClosesIt() {
        val payment = pay("GOOGLEPAY")
        // With Google Pay unavailable, the fragment shows its error dialog under the tag
        // error_view, and OK must remove it.
        waitUntil { payment.childFragmentManager.findFragmentByTag("error_view") != null }
        val dialog = payment.childFragmentManager.findFragmentByTag("error_view") as DialogFragment
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { payment.childFragmentManager.findFragmentByTag("error_view") == null }
    }

    @Test
    fun backFromTheGooglePaySheetItsTokenIsPaid() {
        // This is a static switch on the Google Pay component; noGooglePay resets it after each
        // test so that it does not carry over into other tests.
        GooglePayComponent.available = true
        pay("GOOGLEPAY")
        // Pausing and resuming the activity stands for coming back from the Google Pay sheet,
        // after which its token is paid.
        controller.pause().resume()
        waitUntil { backend.list("payments").size() == 1 }
        assertEquals("GOOGLEPAY", backend.list("payments")[0].asJsonObject["paymentType"].asString)
    }

    @After
    fun noGooglePay() {
        GooglePayComponent.available = false
    }

    @Test
    fun braintreeGooglePayNotReadyShowsTheFailure() {
        backend.list("paymentProviders").add("BRAINTREE")
        pay("GOOGLEPAY")
        toastShows("Something went wrong. Please try again.")
    }

    @Test
    fun payPalWithoutTheGatewayShowsItsError() {
        pay("PAYPAL")
        toastShows("The Braintree gateway is not reachable.")
    }

    @Test
    fun aCardPaymentStaysUnpaidAndShowsTheFailure() {
        biometrics(false)
        val payment = payByCard()
        toastShows("Something went wrong. Please try again.")
        // The failed card payment leaves both the payment and the order RESERVED.
        assertEquals("RESERVED", backend.list("payments")[0].asJsonObject["state"].asString)
        assertEquals("RESERVED", order()["state"].asString)
    }

    @Test
    fun aPaymentTheServerCantBeReachedForShowsTheFailure() {
        biometrics(false)
        val payment = pay()
        enterCard(payment)
        // The backend is stopped after the card is entered, so only the pay request meets an
        // unreachable server.
        backend.stop()
        payment.binding!!.btnPay.performClick()
        toastShows("Something went wrong. Please try again.")
    }

    @Test
    fun anAuthorisedCardPaymentOpensThePurchaseSuccessScreen() {
        // The backend authorises payments, so the success screen opens with item 101's share link.
        backend.paymentsAuthorised = true
        val payment = payByCard()
        waitUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == PurchaseSuccessActivity::class.java.name }
        assertEquals("AUTHORIZED", order()["state"].asString)
        assertEquals(backend.baseUrl + "items/101", shadowOf(activity).nextStartedActivity.getStringExtra(PurchaseSuccessActivity.EXTRA_SHARE_URL))
    }

    @Test
    fun aStoredBcmcCardPaysWithoutInput() {
        storeCard("BCMC")
        // No card is entered: the stored Bancontact card alone is enough to send a payment of that
        // type.
        pay().binding!!.btnPay.performClick()
        waitUntil { backend.list("payments").size() == 1 }
        assertEquals("BCMC", backend.list("payments")[0].asJsonObject["paymentType"].asString)
    }

    @Test
    fun anUnpaidPaymentOffersBiometricsWhenTheDeviceHasThem() {
        biometrics(true)
        val payment = payByCard()
        // The offer to enable biometrics is found by its message, and pay stays disabled while the
        // offer is open.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == payment.getString(R.string.checkout_enble_biometrics_description) }
        assertFalse(payment.binding!!.payButton.isEnabled)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        toastShows("Something went wrong. Please try again.")
        assertTrue(payment.viewModel.rememberPaymentMethod)
        assertTrue(payment.binding!!.payButton.isEnabled)
    }

    @Test
    fun aStoredCardAsksForItsSecurityCode() {
        biometrics(false)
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
    fun theSecurityCodeIsShownAndHiddenByItsToggleKeepingTheCursor() {
        biometrics(false)
        storeCard("CREDITCARD")
        pay().binding!!.btnPay.performClick()
        val field = (ShadowDialog.getLatestDialog() as CvcBottomSheetDialog).findViewById<EditText>(R.id.cvcInputField)!!
        // The toggle is the second child of the PasswordInputView that holds the field.
        val toggle = (field.parent as PasswordInputView).getChildAt(1) as Button
        field.setText("737")
        // The cursor at position 2 must stay in place while the toggle swaps the field's
        // transformation method.
        field.setSelection(2)
        toggle.performClick()
        assertNull(field.transformationMethod)
        assertEquals(2, field.selectionEnd)
        assertEquals(field.context.getString(R.string.password_hide), toggle.text)
        toggle.performClick()
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        assertEquals(field.context.getString(R.string.password_show), toggle.text)
    }

    @Test
    fun aStoredCardWhoseDetailsTheBiometricKeyCantReadAsksForItsSecurityCode() {
        biometrics(true)
        storeCard("CREDITCARD")
        pay().binding!!.btnPay.performClick()
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }
        // Even after a successful prompt the stored card's details are not readable, so the
        // security code sheet is shown instead.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        waitUntil { ShadowDialog.getLatestDialog() is CvcBottomSheetDialog }
    }

    @Test
    fun leavingThePaymentUnpaidAbortsTheOrder() {
        // Cancelling the dialog of the unpaid sheet cancels the order on the backend and returns
        // the reserved unit to stock.
        pay().dialog!!.cancel()
        waitUntil { order()["state"].asString == "REFUNDED_OR_CANCELLED" }
        assertEquals(3, stock("101"))
    }

    @Test
    fun theBankApprovalComingBackAuthorisesThePayment() {
        backend.paymentsAuthorised = true
        payByBank().binding!!.btnPay.performClick()
        // The stored card's payment starts a view of a bank page on the backend, and the approval
        // comes back through backFromBank.
        waitUntil { shadowOf(activity).nextStartedActivity?.data.toString().startsWith(backend.baseUrl + "bank/") }
        backFromBank("?redirectResult=approved")
        waitUntil { shadowOf(activity).peekNextStartedActivity()?.component?.className == PurchaseSuccessActivity::class.java.name }
        assertEquals("AUTHORIZED", order()["state"].asString)
        // Started from a store item's screen, the bank's return link comes back to that screen's payment sheet.
        val store = Robolectric.buildActivity(ItemViewActivity::class.java, Intent(activity, ItemViewActivity::class.java).putExtra(ItemViewActivity.EXTRA_ITEM_ID, "101")).setup().get()
        waitUntil { store.viewModel.item.value != null }
        val storeSheet = openSheet(store, store.binding.bottomNav)
        paymentOf(store, storeSheet).binding!!.btnPay.performClick()
        waitUntil { shadowOf(store).nextStartedActivity?.data.toString().startsWith(backend.baseUrl + "bank/") }
        // The return link saved in the checkout view model's state handle, with the approval query
        // added, must resolve to ItemViewActivity.
        val back = Intent(Intent.ACTION_VIEW, Uri.parse(storeSheet.checkoutViewModel.stateHandle.get<String>("returnUrl") + "?redirectResult=approved"))
        assertEquals(ItemViewActivity::class.java.name, store.packageManager.resolveActivity(back, 0)!!.activityInfo.name)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(store, back)
        waitUntil { shadowOf(store).peekNextStartedActivity()?.component?.className == PurchaseSuccessActivity::class.java.name }
        assertEquals("AUTHORIZED", order()["state"].asString)
    }

    @Test
    fun aPaymentApprovedWhileTheScreenWasGoneCompletesWhenItIsMadeAgain() {
        val payment = payByBank()
        payment.binding!!.btnPay.performClick()
        waitUntil { payment.redirectPending }
        val state = Bundle()
        // The activity saves its state and is destroyed while the redirect is pending. The backend
        // then marks the payment and the order AUTHORIZED, as the bank's approval would.
        controller.saveInstanceState(state).pause().stop().destroy()
        backend.list("payments")[0].asJsonObject.addProperty("state", "AUTHORIZED")
        order().addProperty("state", "AUTHORIZED")
        // Rebuilt from the same intent and the saved state, the screen finds the payment completed
        // and opens the success screen.
        val again = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, activity.intent).setup(state).get()
        waitUntil { shadowOf(again).peekNextStartedActivity()?.component?.className == PurchaseSuccessActivity::class.java.name }
    }

    @Test
    fun aReturnWithoutTheBankResultIsSentAgainAfterAPauseThenFails() {
        val payment = payByBank()
        payment.binding!!.btnPay.performClick()
        waitUntil { payment.redirectPending }
        val returned = SystemClock.uptimeMillis()
        // An empty query brings no redirectResult. The return is sent again after a pause of at
        // least 2500 ms and then ends in the failure toast, with the order still RESERVED.
        backFromBank("")
        toastShowsLater("Something went wrong. Please try again.")
        assertTrue(SystemClock.uptimeMillis() - returned >= 2500)
        assertEquals("RESERVED", order()["state"].asString)
    }

    @Test
    fun aRedirectNoAppCanOpenEndsTheProcessing() {
        val payment = payByBank()
        // With activity checking on, starting the bank redirect fails because no activity resolves
        // it. redirectPending must then be cleared and pay enabled again.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        payment.binding!!.btnPay.performClick()
        toastShowsLater("Something went wrong. Please try again.")
        assertFalse(payment.redirectPending)
        assertTrue(payment.binding!!.btnPay.isEnabled)
    }
}
