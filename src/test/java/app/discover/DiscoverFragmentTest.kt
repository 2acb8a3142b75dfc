/*
 * Exercises the Discover screen of the main activity against the test backend: the location header
 * and its picker, the browse search's focus animation and tracking, the clear button of the text
 * search, and paging of the item list. Each test signs in and builds the activity through open().
 * view() looks views up on that activity at each call, so list always reads the current
 * RecyclerView.
 */
package app.discover

import analytics.Analytics
import analytics.TrackingEvent
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.repository.coroutines.SearchLocation
import app.settings.Settings
import app.user.UserManager
import browse.BrowseSearchView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import location.LocationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import java.time.Duration

class DiscoverFragmentTest : AppTest() {
    private lateinit var activity: MainActivity
    private fun <T : View> view(id: Int) = activity.findViewById<T>(id)
    private val list get() = view<RecyclerView>(R.id.itemList)

    private fun open() {
        signIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * 600 ms on the main looper is taken as long enough for the bar and list animations to finish
     * before their end state is read.
     */
    private fun animate() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

    @Test
    fun browseSearchFocusHidesTheLocationBarAndListAndLeavingItShowsBoth() {
        open()
        waitUntil { list.adapter!!.itemCount == 6 }
        // A small scroll must leave the location bar in place, so the hidden state checked later
        // can come only from the search focus.
        list.scrollBy(0, 40)
        animate()
        val bar = view<View>(R.id.locationLayout)
        assertEquals(0f, bar.translationY)
        assertEquals(View.VISIBLE, list.visibility)
        val search = view<BrowseSearchView>(R.id.browseSearch).searchField
        search.requestFocus()
        animate()
        // Fully hidden means the bar has moved up by exactly its own height.
        assertTrue(bar.translationY < 0 && bar.translationY == -bar.height.toFloat())
        assertEquals(View.GONE, list.visibility)
        search.clearFocus()
        animate()
        assertEquals(0f, bar.translationY)
        assertEquals(View.VISIBLE to 1f, list.visibility to list.alpha)
    }

    @Test
    fun locationHeaderShowsCityAndRadiusAndOpensThePicker() {
        // The radius is stored as the raw bits of a double, so 5.0 is written with toBits and read
        // back as "Within 5.0 km". The city key is prefixed with the current user's id.
        Settings.userSettings.edit().putLong(SearchLocation.KEY_RADIUS, 5.0.toBits())
            .putString("${UserManager.currentUserId()}_discoverCityName", "London").commit()
        open()
        assertEquals("London", view<TextView>(R.id.tvLocationCity).text)
        assertEquals("Within 5.0 km", view<TextView>(R.id.tvLocationRadius).text)
        view<View>(R.id.discoverLocation).performClick()
        assertEquals(LocationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun clearButtonShowsWhileTheSearchHasText() {
        open()
        val clear = view<View>(R.id.clearSearchContainer)
        view<EditText>(R.id.searchText).setText("bread")
        assertEquals(View.VISIBLE, clear.visibility)
        clear.performClick()
        assertEquals("", view<EditText>(R.id.searchText).text.toString())
        assertEquals(View.GONE, clear.visibility)
    }

    @Test
    fun focusOnTheBrowseSearchIsTracked() {
        open()
        view<BrowseSearchView>(R.id.browseSearch).searchField.requestFocus()
        assertEquals(TrackingEvent.ACTION_SEARCH_CLICKED to mapOf("Screen" to "Screen_Browse"), Analytics.events.last())
    }

    @Test
    fun loadingDialogCoversTheListWhileTheNextPageLoads() {
        val seed = backend.list("items")[0].asJsonObject
        // Twenty copies plus the six seeded items make 26. The first page holds 20, and scrolling
        // to the last row loads the other 6.
        repeat(20) { backend.list("items").add(seed.deepCopy()) }
        open()
        waitUntil { list.adapter!!.itemCount == 20 }
        list.scrollToPosition(19)
        waitUntil { list.adapter!!.itemCount == 26 }
        // The loading dialog is the only shown dialog of exactly the Dialog class, and it must be
        // closed once the next page is in.
        assertFalse(ShadowDialog.getShownDialogs().single { it.javaClass == Dialog::class.java }.isShowing)
    }
}
