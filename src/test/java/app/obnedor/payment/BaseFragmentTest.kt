/*
 * Tests a manufacturer item's checkout sheet and the checkout dialog that its payment tab opens
 * for a parcel, using CheckoutTest's open(), pay() and fragment helpers. openDialog() opens the
 * sheet, clicks the payment tab and waits for the CheckoutDialogFragment and its item list page.
 * openAddress() goes on from there to the address form. page() reads whatever fragment is
 * currently in the dialog's container, so it follows each step of the dialog's navigation.
 */
package app.obnedor.payment

import android.view.View
import backend.item
import app.checkout.AddressFragment
import app.checkout.CheckoutDialogFragment
import app.checkout.ItemListFragment
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import store.UserStore

class BaseFragmentTest : CheckoutTest() {
    lateinit var dialog: CheckoutDialogFragment

    fun page() = dialog.childFragmentManager.findFragmentById(R.id.fragment_container)

    /** The parcel's checkout dialog, opened by the payment tab. */
    fun openDialog(): ItemListFragment {
        open()
        sheet.binding!!.paymentTab.performClick()
        waitUntil { sheet.childFragmentManager.fragments.isNotEmpty() }
        dialog = sheet.childFragmentManager.fragments[0] as CheckoutDialogFragment
        // The dialog is taken as the sheet's first child fragment. Its item list page can appear
        // after the dialog itself, hence the second wait.
        waitUntil { page() is ItemListFragment }
        return page() as ItemListFragment
    }

    fun openAddress(): AddressFragment {
        openDialog().binding.btnEditAddress.performClick()
        waitUntil { page() is AddressFragment }
        return page() as AddressFragment
    }

    @Test
    fun paymentTabOfAParcelOpensTheCheckoutDialogAndCancelEndsTheSheet() {
        val list = openDialog()
        assertEquals("Pantry box", list.binding.tvItemName.text.toString())
        list.binding.btnCancel.performClick()
        waitUntil { fragment("CHECKOUT") == null }
    }

    @Test
    fun addressFormShowsItsStepsAndOverviewGoesBackToTheItem() {
        val address = openAddress()
        assertEquals(3, address.binding.iconContainer.childCount)
        address.binding.tvOrderOverview.performClick()
        waitUntil { page() is ItemListFragment }
    }

    @Test
    fun savedAddressIsStoredOnTheBackend() {
        // The user is saved to the local store first.
        // savingAnAddressWithoutAKnownUserEndsTheCheckout leaves this out, and there the checkout
        // ends instead.
        UserStore.instance.save(UserData(userId = "1"))
        val form = openAddress().binding
        listOf(form.etName to "Ada", form.etStreet to "1 High St", form.etPostalCode to "N1", form.etCity to "London")
            .forEach { (field, text) -> field.setText(text) }
        form.btnSave.performClick()
        waitUntil { backend.find("users", "userId", "1")!!.has("address") }
        assertEquals("1 High St", backend.find("users", "userId", "1")!!["address"].asJsonObject["street"].asString)
        waitUntil { page() is ItemListFragment }
        // The saved address is shown as the name, then the street, then the postal code and city
        // on one line.
        assertEquals("Ada\n1 High St\nN1 London", (page() as ItemListFragment).binding.tvDeliveryAddress.text.toString())
    }

    @Test
    fun tabsAndBackSwitchPagesAndThePaymentSheetSharesTheCheckout() {
        val payment = pay()
        // Page 1 of the sheet is the payment page and page 0 the summary; both the back button and
        // the summary tab return to 0.
        assertEquals(1, sheet.binding!!.pages.displayedChild)
        assertSame(sheet.checkoutViewModel, payment.dataSource)
        sheet.binding!!.backButton.performClick()
        assertEquals(0, sheet.binding!!.pages.displayedChild)
        sheet.binding!!.paymentTab.performClick()
        sheet.binding!!.summaryTab.performClick()
        assertEquals(0, sheet.binding!!.pages.displayedChild)
    }

    @Test
    fun plusAddsOneAndIsPricedUntilThePurchaseLimit() {
        // With a limit of 2, the first plus goes from £10.00 to £20.00. A second plus keeps the
        // amount at 2 and shows the limit text.
        backend.item("401")!!.addProperty("userPurchaseLimit", 2)
        open()
        assertEquals("£10.00", sheet.binding!!.priceText.text.toString())
        // A stale access token with a good refresh token is renewed, and the new price shown.
        backend.list("sessions").last().asJsonObject.addProperty("accessToken", "stale")
        sheet.binding!!.plusButton.performClick()
        waitUntil { sheet.binding!!.priceText.text.toString() == "£20.00" }
        sheet.binding!!.plusButton.performClick()
        assertEquals("2", sheet.binding!!.amountText.text.toString())
        assertEquals("Max 2 per customer", sheet.binding!!.maxAmountText.text.toString())
    }

    @Test
    fun aFailedItemReloadShowsTheErrorStateAndRefreshReloadsIt() {
        open()
        val item = backend.item("401")!!
        // Removing the item makes the reload behind the error text click fail.
        backend.list("items").remove(item)
        sheet.binding!!.errorText.performClick()
        waitUntil { sheet.binding!!.errorText.visibility == View.VISIBLE }
        // The payment methods of the missing item fail after the item itself, so the error state
        // is checked again after that later failure.
        Thread.sleep(500) // the payment methods of the missing item fail too
        waitUntil { sheet.binding!!.errorText.visibility == View.VISIBLE }
        assertEquals(View.GONE, sheet.binding!!.pages.visibility)
        // The item comes back with 4 available, and a second click on the error text reloads it
        // and shows the pages again.
        backend.list("items").add(item.apply { addProperty("itemsAvailable", 4) })
        sheet.binding!!.errorText.performClick()
        waitUntil { sheet.viewModel().value!!.itemsAvailable == 4 }
        assertEquals(View.VISIBLE, sheet.binding!!.pages.visibility)
    }

    @Test
    fun cardFieldsAreCheckedAsTyped() {
        val list = openDialog().binding
        // The two numbers differ only in their last digit, and only the second passes the check
        // that runs as the text changes.
        list.etCardNumber.setText("4111111111111112")
        assertEquals("Invalid card number", list.tilCardNumber.error)
        list.etCardNumber.setText("4111111111111111")
        assertNull(list.tilCardNumber.error)
    }

    @Test
    fun aSoldOutItemIsNotOrderedAndShowsTheErrorState() {
        // The order count is taken first to show that opening the payment for item 102 adds no
        // order.
        val orders = backend.list("orders").size()
        open("102")
        sheet.binding!!.paymentTab.performClick()
        waitUntil { sheet.binding!!.errorText.visibility == View.VISIBLE }
        assertEquals(orders, backend.list("orders").size())
    }

    @Test
    fun savingAnAddressWithoutAKnownUserEndsTheCheckout() {
        val form = openAddress().binding
        listOf(form.etName, form.etStreet, form.etPostalCode, form.etCity).forEach { it.setText("x") }
        form.btnSave.performClick()
        waitUntil { fragment("CHECKOUT") == null }
        // No address is written to user 1 on the backend.
        assertNull(backend.find("users", "userId", "1")!!["address"])
    }
}
