package com.app.tgtg.activities.itemview

import android.app.Activity
import android.view.View
import android.widget.TextView
import navigation.ItemNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class ItemViewActivityTest : AppTest() {
    private fun open(itemId: String): ItemViewActivity {
        signIn()
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ItemNavigator.openItem(from, itemId, null, "FAVORITES", "Screen_Favorites")
        val screen = Robolectric.buildActivity(ItemViewActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        waitUntil { screen.viewModel.item.value != null }
        return screen
    }

    @Test
    fun showsTheItemAsTheBackendHasIt() {
        val b = open("101").binding
        assertEquals("Corner Bakery - Main St", b.tvStoreTitle.text.toString())
        assertEquals("4.6", b.tvRating.text.toString())
        assertEquals(3, b.ratingModule.binding.badgeRow.childCount)
        assertEquals(View.GONE, b.soldOutView.visibility)
        println(listOf(b.tvPrice.text, b.tvOldPrice.text, b.tvPickupLabel.text, b.pickupTime.text, b.pickupDay.text, b.addressModule.binding.addressText.text, b.ratingModule.binding.explainerText.text))
    }
}
