/*
 * Opens ItemViewActivity through ItemNavigator from a bare activity and checks how items from the
 * test backend are shown: prices, address, rating badges, the sold-out panel, favouriting, the
 * store info dialog, checkout and recommendations. Each item id selects a backend item with the
 * traits its test checks, and 999 matches none. Every open signs in first and waits until the view
 * model holds either an item or an error, so the assertions run against a settled screen.
 */
package com.app.tgtg.activities.itemview

import android.app.Activity
import android.view.View
import android.widget.TextView
import backend.isFavourite
import backend.item
import com.app.tgtg.R
import com.app.tgtg.activities.recommendation.RecommendationActivity
import navigation.ItemNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTest

class ItemViewActivityTest : AppTest() {
    /**
     * A plain activity used only as the launcher, so the intent for ItemViewActivity can be read
     * from its shadow.
     */
    private val from by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun open(itemId: String): ItemViewActivity {
        signIn()
        ItemNavigator.openItem(from, itemId, null, "FAVORITES", "Screen_Favorites")
        val screen = Robolectric.buildActivity(ItemViewActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        // Waiting on either value lets the unknown-item case finish too, where only an error
        // arrives.
        waitUntil { screen.viewModel.item.value != null || screen.viewModel.error.value != null }
        return screen
    }

    @Test
    fun showsTheItemAsTheBackendHasIt() {
        val b = open("101").binding
        assertEquals("Corner Bakery - Main St", b.tvStoreTitle.text.toString())
        // Price, old price and rating are joined with spaces, so one assert checks all three
        // formatted texts.
        assertEquals("£3.00 £9.00 4.6", "${b.tvPrice.text} ${b.tvOldPrice.text} ${b.tvRating.text}")
        assertEquals("1 Main St", b.addressModule.binding.addressText.text.toString())
        assertEquals(3, b.ratingModule.binding.badgeRow.childCount)
        assertTrue(b.pickupTime.text.contains(" - "))
        assertEquals(View.GONE, b.soldOutView.visibility)
    }

    @Test
    fun soldOutItemShowsTheSoldOutPanel() {
        val a = open("102")
        val soldOut = a.binding.soldOutView
        assertEquals(View.VISIBLE, soldOut.visibility)
        assertEquals(a.getString(R.string.item_view_sold_out_state_next_sale_unknown), soldOut.binding.nextSaleText.text.toString())
        assertEquals(View.GONE, soldOut.binding.clSoldOutFavView.visibility)
    }

    @Test
    fun favouriteIconTogglesTheBackendState() {
        val a = open("202")
        a.binding.itemViewFavIcon.performClick()
        waitUntil { a.binding.itemViewFavIcon.isSelected }
        // isFavourite reads the stored backend item for user 1, so this checks the server side and
        // not only the icon.
        assertTrue(isFavourite(backend.item("202")!!, "1"))
    }

    @Test
    fun storeInfoRowShowsTheStore() {
        open("201").binding.addressModule.binding.storeInfoLayout.performClick()
        assertEquals("5 Market Sq", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun actionOpensTheCheckoutAndCloseAndBackLeave() {
        val a = open("101")
        // The bottom bar click opens the checkout as a fragment tagged CHECKOUT, which is added
        // asynchronously.
        a.binding.bottomNav.performClick()
        waitUntil { a.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        a.findViewById<View>(R.id.closeButton).performClick()
        // A second screen is opened to test the back button. The first screen must already be
        // finishing because of its close button.
        val b = open("101")
        b.findViewById<View>(R.id.backButton).performClick()
        assertTrue(a.isFinishing)
        assertTrue(b.isFinishing)
        // Leaving through back must not leave the view model in a loading state.
        assertFalse(b.viewModel.loading.value!!)
    }

    @Test
    fun recommendationsOfASoldOutItemTakeACollectionTime() {
        val a = open("102")
        a.binding.soldOutView.binding.recommendationsButton.performClick()
        val r = Robolectric.buildActivity(RecommendationActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        r.findViewById<View>(R.id.collectionTimeToday).performClick()
        r.findViewById<View>(R.id.collectionTimeTomorrow).performClick()
        // Tapping today and then tomorrow must leave only tomorrow selected, so the collection
        // times act as a single choice.
        assertEquals(R.id.collectionTimeTomorrow, r.selectedCollectionTime!!.id)
        assertFalse(r.findViewById<View>(R.id.collectionTimeToday).isSelected)
    }

    @Test
    fun unknownItemShowsAnErrorAndUnratedItemTheNoneBadge() {
        // An unknown id must produce the generic undefined-error toast.
        open("999")
        assertEquals(from.getString(R.string.generic_err_undefined_error), ShadowToast.getTextOfLatestToast())
        val b = open("202").binding
        // The unrated item has a single child in its badge container and shows the no-rating text.
        assertEquals(1, b.ratingModule.binding.badgeContainer.childCount)
        assertEquals(View.VISIBLE, b.tvNoRating.visibility)
    }

    @Test
    fun refusedFavouriteLeavesTheIcon() {
        val a = open("202")
        // Removing the item from the backend makes the favourite request fail, so the icon must
        // stay unselected once the error toast appears.
        backend.list("items").remove(backend.item("202"))
        a.binding.itemViewFavIcon.performClick()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertFalse(a.binding.itemViewFavIcon.isSelected)
    }
}
