package app.obnedor.payment

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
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
        sheet = openSheet(activity, activity.binding.bottomNavMnu)
    }

    /** The checkout sheet that [screen]'s buy [button] opens, priced and with its payment methods. */
    fun openSheet(screen: FragmentActivity, button: View): BaseFragment {
        button.performClick()
        waitUntil { screen.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        val opened = screen.supportFragmentManager.findFragmentByTag("CHECKOUT") as BaseFragment
        waitUntil { opened.binding!!.priceText.text.isNotEmpty() && opened.checkoutViewModel.getPaymentMethods() != null }
        return opened
    }

    fun fragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    /** The payment sheet of a new order of a store item, with only [type] on offer after the user's stored cards. */
    fun pay(type: String = "CREDITCARD"): EmbeddedPaymentFragment {
        backend.state.add("paymentMethods", backend.gson.toJsonTree(listOf(mapOf("paymentType" to type))))
        open("101")
        return paymentOf(activity, sheet)
    }

    /** The payment sheet that [sheet]'s payment tab opens on [screen]. */
    fun paymentOf(screen: FragmentActivity, sheet: BaseFragment): EmbeddedPaymentFragment {
        sheet.binding!!.paymentTab.performClick()
        waitUntil { screen.supportFragmentManager.findFragmentByTag(EmbeddedPaymentFragment.TAG) != null }
        return screen.supportFragmentManager.findFragmentByTag(EmbeddedPaymentFragment.TAG) as EmbeddedPaymentFragment
    }

    fun enterCard(payment: EmbeddedPaymentFragment, vararg values: String = arrayOf("4111111111111111", "03/30", "737")) {
        val card = payment.binding!!.paymentContainer.getChildAt(0) as CardView
        values.forEachIndexed { i, value -> card.fields[i].setText(value) }
    }

    fun order() = backend.list("orders").last().asJsonObject

    fun stock(itemId: String) = backend.item(itemId)!!["itemsAvailable"].asInt
}
