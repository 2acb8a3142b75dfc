package app.obnedor.payment

import android.content.Intent
import backend.item
import com.adyen.checkout.card.CardView
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import testing.AppTest

/** Base of the checkout tests: an item's screen with its checkout sheet open, as the user opens it. */
abstract class CheckoutTest : AppTest() {
    lateinit var controller: ActivityController<ManufacturerItemDetailsActivity>
    lateinit var activity: ManufacturerItemDetailsActivity
    lateinit var sheet: BaseFragment

    fun open(itemId: String = "401") {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ManufacturerItemDetailsActivity::class.java)
        controller = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, intent.putExtra("item_id", itemId)).setup()
        activity = controller.get()
        waitUntil { activity.viewModel.item.value != null }
        activity.binding.bottomNavMnu.performClick()
        waitUntil { fragment("CHECKOUT") != null }
        sheet = fragment("CHECKOUT") as BaseFragment
        waitUntil { sheet.binding!!.priceText.text.isNotEmpty() && sheet.checkoutViewModel.getPaymentMethods() != null }
    }

    fun fragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    /** The payment sheet of a new order of a store item, with only [type] on offer after the user's stored cards. */
    fun pay(type: String = "CREDITCARD"): EmbeddedPaymentFragment {
        backend.state.add("paymentMethods", backend.gson.toJsonTree(listOf(mapOf("paymentType" to type))))
        open("101")
        sheet.binding!!.paymentTab.performClick()
        waitUntil { fragment(EmbeddedPaymentFragment.TAG) != null }
        return fragment(EmbeddedPaymentFragment.TAG) as EmbeddedPaymentFragment
    }

    fun enterCard(payment: EmbeddedPaymentFragment, vararg values: String = arrayOf("4111111111111111", "03/30", "737")) {
        val card = payment.binding!!.paymentContainer.getChildAt(0) as CardView
        values.forEachIndexed { i, value -> card.fields[i].setText(value) }
    }

    fun order() = backend.list("orders").last().asJsonObject

    fun stock(itemId: String) = backend.item(itemId)!!["itemsAvailable"].asInt
}
