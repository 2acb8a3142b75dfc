package app.obnedor.payment

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import app.checkout.CheckoutDialogFragment
import app.checkout.ItemListFragment
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class BaseFragmentTest : AppTest() {
    lateinit var activity: ManufacturerItemDetailsActivity
    lateinit var sheet: BaseFragment

    /** Opens the item's screen and its checkout sheet, as the buy button does. */
    fun open(itemId: String = "401") {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ManufacturerItemDetailsActivity::class.java)
        activity = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, intent.putExtra("item_id", itemId)).setup().get()
        waitUntil { activity.viewModel.item.value != null }
        activity.binding.bottomNavMnu.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        sheet = activity.supportFragmentManager.findFragmentByTag("CHECKOUT") as BaseFragment
        waitUntil { sheet.binding!!.priceText.text.isNotEmpty() }
    }

    @Test
    fun paymentTabOfAParcelOpensTheCheckoutDialogAndCancelEndsTheSheet() {
        open()
        sheet.binding!!.paymentTab.performClick()
        waitUntil { sheet.childFragmentManager.fragments.isNotEmpty() }
        val dialog = sheet.childFragmentManager.fragments[0] as CheckoutDialogFragment
        waitUntil { dialog.childFragmentManager.fragments.isNotEmpty() }
        val list = dialog.childFragmentManager.fragments[0] as ItemListFragment
        assertEquals("Pantry box", list.binding.tvItemName.text.toString())
        list.binding.btnCancel.performClick()
        waitUntil { activity.supportFragmentManager.findFragmentByTag("CHECKOUT") == null }
    }
}
