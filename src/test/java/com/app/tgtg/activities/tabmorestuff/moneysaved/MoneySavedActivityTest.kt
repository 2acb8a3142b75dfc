/*
 * Tests the money saved screen for the signed-in user, whose backend record is saved in UserStore
 * before each test. Once loaded, the screen shows a header total and one row per month, and it
 * writes the total into ImpactStore. It falls back to an error view when the backend is stopped.
 * Its action button opens the main screen on the discover tab.
 */
package com.app.tgtg.activities.tabmorestuff.moneysaved

import android.view.View
import app.storage.ImpactStore
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.UserData
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import store.UserStore
import testing.AppTest

class MoneySavedActivityTest : AppTest() {
    @Before
    fun user() {
        signIn()
        UserStore.instance.save(backend.gson.fromJson(backend.find("users", "userId", "1"), UserData::class.java))
    }

    private fun open() = Robolectric.buildActivity(MoneySavedActivity::class.java).setup().get()

    @Test
    fun listsMonthsAndStoresTotal() {
        val activity = open()
        waitUntil { activity.binding.recyclerView.visibility == View.VISIBLE }
        assertEquals("£31.00", activity.binding.header.headerText.text.toString())
        // The stored 3100 minor units are the £31.00 shown in the header.
        assertEquals(3100, ImpactStore.getImpact().telvaRex!!.minorUnits)
        assertEquals(2, activity.adapter.itemCount)
    }

    @Test
    fun showsErrorViewWhenUnreachable() {
        // The backend is stopped before the screen is built, so the screen's first load fails.
        backend.stop()
        val activity = open()
        waitUntil { activity.binding.errorView.visibility == View.VISIBLE }
    }

    @Test
    fun monthRowTapShowsItsFigures() {
        val activity = open()
        waitUntil { activity.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val row = activity.binding.recyclerView.findViewHolderForAdapterPosition(0) as app.telvarex.TelvaRexAdapter.TelvaRexViewHolder
        assertEquals("3", row.binding.magicBagCountText.text.toString())
        // The bottom divider is the clickable part that opens the month's figures dialog.
        row.binding.bottomDivider.performClick()
        assertEquals(true, ShadowDialog.getLatestDialog()?.isShowing)
    }

    @Test
    fun saveABagOpensDiscover() {
        val activity = open()
        waitUntil { activity.binding.actionButton.visibility == View.VISIBLE }
        activity.binding.actionButton.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("DISCOVER", next.getStringExtra(MainActivity.EXTRA_SCREEN))
    }
}
