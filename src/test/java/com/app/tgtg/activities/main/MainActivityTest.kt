/*
 * Checks that MainActivity shows its bottom navigation with DiscoverFragment first, swaps in
 * FavoritesFragment when that tab is selected, and shows MoreStuffFragment when ScreenNavigator is
 * set to the MORE screen type.
 */
package com.app.tgtg.activities.main

import android.view.View
import app.discover.DiscoverFragment
import app.favorites.FavoritesFragment
import app.ui.morestuff.MoreStuffFragment
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest
import util.ScreenNavigator

class MainActivityTest : AppTest() {
    @Test
    fun switchesBetweenItsThreeTabs() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Reads whichever fragment is in the main container now, so each call reflects the latest
        // switch.
        fun shown() = main.supportFragmentManager.findFragmentById(R.id.mainContainer)
        assertEquals(View.VISIBLE, main.bottomNavigation().visibility)
        assertTrue(shown() is DiscoverFragment)
        main.bottomNavigation().selectedItemId = R.id.tabFavorites
        assertTrue(shown() is FavoritesFragment)
        ScreenNavigator(main).apply { setScreenType(ScreenNavigator.ScreenType.MORE) }.navigate()
        assertTrue(shown() is MoreStuffFragment)
    }
}
