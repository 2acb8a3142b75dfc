/*
 * Tests the manufacturer item screen for item 401: its parcel details, the analytics events it
 * records, opening from a QR code deeplink, and the checkout sheet it shows as a fragment tagged
 * CHECKOUT. Each test signs in, starts the activity with an explicit intent and waits for the view
 * model's item. Tracked events are read back from Analytics.events as pairs of an event and its
 * property map, taking the latest pair for a given event.
 */
package com.app.tgtg.activities.main.fragments.manufacturers

import analytics.Analytics
import analytics.TrackingEvent
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.obnedor.payment.BaseFragment
import app.obnedor.payment.EmbeddedPaymentFragment
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.Price
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import web.WebViewActivity

class ManufacturerItemDetailsActivityTest : AppTest() {
    private fun open(deeplinkId: String? = null): ManufacturerItemDetailsActivity {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ManufacturerItemDetailsActivity::class.java)
            .putExtra(ManufacturerItemDetailsActivity.EXTRA_ITEM_ID, "401")
        // The deeplink_id extra is added only when an id is given, as when the screen is opened
        // from a QR code.
        if (deeplinkId != null) intent.putExtra("deeplink_id", deeplinkId)
        val a = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, intent).setup().get()
        waitUntil { a.viewModel.item.value != null }
        return a
    }

    private fun checkout(a: ManufacturerItemDetailsActivity): BaseFragment {
        a.binding.bottomNavMnu.performClick()
        // The sheet is added asynchronously. Waiting for its binding as well as the tag means its
        // views exist before the tests use them.
        waitUntil { (a.supportFragmentManager.findFragmentByTag("CHECKOUT") as BaseFragment?)?.binding != null }
        return a.supportFragmentManager.findFragmentByTag("CHECKOUT") as BaseFragment
    }

    /**
     * Returns the properties of the latest matching event, or null if that event was never
     * tracked.
     */
    private fun tracked(event: TrackingEvent) = Analytics.events.lastOrNull { it.first == event }?.second

    @Test
    fun showsTheParcelWithItsDeliveryText() {
        val b = open().binding
        // The bold label and the delivery time are separate views, so their texts are joined here.
        assertEquals("Delivery: 3-5 days", "${b.collectTextBoldMnu.text}${b.txtDeliveryTime.text}")
        assertEquals(View.VISIBLE, b.collectTextBoldMnu.visibility)
        assertEquals("£10.00", b.txtPricePrimary.text.toString())
        assertEquals("A box of surplus pantry goods", b.txtDescription.text.toString())
        assertNotNull(tracked(TrackingEvent.CORE_AVAILABLE_PRODUCT_PRESENTED))
        // A dialog must have been shown earlier and must be closed by the time the item is
        // displayed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun opensFromItsQrCode() {
        val a = open("qr-7")
        // The QR event's Deeplink_Id property must carry the id passed in the extra.
        waitUntil { tracked(TrackingEvent.ACTION_ITEM_OPENED_FROM_QR_CODE)?.get("Deeplink_Id") == "qr-7" }
        waitUntil { a.binding.trackingOptionMnu.visibility == View.VISIBLE }
    }

    @Test
    fun prePurchasePopupOpensTheCheckout() {
        val a = open()
        checkout(a)
        assertEquals("Pre_Purchase_Popup", tracked(TrackingEvent.ACTION_CHECKOUT_OPENED)?.get("Source"))
        // Once the checkout is open, the view model's autoOpenCheckout flag must be false.
        assertFalse(a.viewModel.autoOpenCheckout)
    }

    @Test
    fun checkoutLinksTheAllergenList() {
        val a = open()
        val text = checkout(a).binding!!.summaryPage.findViewById<TextView>(R.id.tvDescription)
        (text.text as android.text.Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        assertEquals(WebViewActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertEquals("Embedded_Checkout_Screen", tracked(TrackingEvent.ACTION_OPEN_ALLERGENS_INFO_URL)?.get("Source"))
    }

    @Test
    fun closingTheCheckoutClosesItsPaymentAndAbortsTheOrder() {
        val a = open()
        val sheet = checkout(a)
        // A reserved order o1 is put straight into the backend, so the payment fragment has an
        // order to abort.
        backend.list("orders").add(backend.gson.fromJson("""{"orderId":"o1","userId":"1","itemId":"401","state":"RESERVED","quantity":1}""", JsonObject::class.java))
        EmbeddedPaymentFragment.newInstance("o1", Price()).showNow(a.supportFragmentManager, EmbeddedPaymentFragment.TAG)
        // Dismissing the checkout sheet must cancel the order on the backend and remove the
        // payment fragment.
        sheet.dismiss()
        waitUntil { backend.find("orders", "orderId", "o1")!!["state"].asString == "REFUNDED_OR_CANCELLED" }
        assertTrue(a.supportFragmentManager.findFragmentByTag(EmbeddedPaymentFragment.TAG)?.isAdded != true)
    }
}
