/*
 * Tests ManufacturerFragment's error states and how they recover, and the Manufacturers tab of
 * MainActivity. open adds a new fragment to a bare FragmentActivity with commitNow, so its view
 * exists on return. loaded() takes root children 0 and 2 and resultView all being GONE as a
 * finished load, so it depends on the order of the root layout's children.
 */
package screens

import android.view.View
import android.view.ViewGroup
import app.api.ServiceLocator
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.model.remote.UserData
import errors.ResultFlow
import java.net.ServerSocket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import store.UserStore
import testing.AppTest

class ManufacturerFragmentTest : AppTest() {
    private fun open() = ManufacturerFragment().also {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    private fun ManufacturerFragment.loaded() =
        waitUntil { (view as ViewGroup).let { it.getChildAt(0).visibility == View.GONE && it.getChildAt(2).visibility == View.GONE } && resultView.visibility == View.GONE }

    @Test
    fun aFailedLoadOffersATapOnItsReasonThatReloads() {
        val f = open()
        // The fragment is opened before signIn, so its load runs with no stored tokens, and the
        // test waits for a ResultFlow.Action state.
        waitUntil { f.state.value is ResultFlow.Action }
        assertEquals(f.getString(R.string.result_error), f.resultView.text.toString())
        // Signing in before the tap gives the reload a session.
        signIn()
        f.resultView.performClick()
        f.loaded()
    }

    @Test
    fun noConnectionIsSaidAndRefreshLoadsAgain() {
        signIn()
        // ServerSocket(0) takes a free port and use closes it at once, so the URL points at a port
        // where nothing listens, and the fragment must report NoInternet.
        ServiceLocator.baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        val f = open()
        waitUntil { f.state.value == ResultFlow.NoInternet }
        assertEquals(f.getString(R.string.result_no_internet), f.resultView.text.toString())
        // The backend URL is restored before the refresh click on root child 2, so the second load
        // reaches the server.
        ServiceLocator.baseUrl = backend.baseUrl
        (f.view as ViewGroup).getChildAt(2).performClick()
        f.loaded()
    }

    @Test
    fun manufacturersTabListsTheItemsAndOpensOneOrItsCheckout() {
        signIn()
        // This activity is built before the flag is saved, so its bottom navigation hides the
        // Manufacturers item.
        val hidden = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(hidden.bottomNavigation().menu.findItem(R.id.tabManufacturers).isVisible)
        UserStore.instance.save(UserData(userId = "1", showManufacturerItems = true))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabManufacturers).performClick()
        // nextStartedActivity takes the intent off the queue, so the later calls see only intents
        // started after this one.
        assertEquals(ManufacturerAboutActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val rows = ArrayList<View>()
        // findViewsWithText appends to rows on each poll, and the loop ends as soon as any view
        // with "Pantry box" text exists.
        waitUntil { main.window.decorView.findViewsWithText(rows, "Pantry box", View.FIND_VIEWS_WITH_TEXT); rows.isNotEmpty() }
        rows[0].performClick()
        assertEquals("401", shadowOf(main).nextStartedActivity.getStringExtra(ManufacturerItemDetailsActivity.EXTRA_ITEM_ID))
        ((rows[0].parent as ViewGroup).getChildAt(1)).performClick()
        val details = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil { details.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
    }
}
