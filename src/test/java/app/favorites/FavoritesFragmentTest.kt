/*
 * Exercises the Favourites tab of the main activity against the test backend: paging, opening and
 * removing a favourite, the error view, analytics when the screen is opened from a widget, and the
 * tab's badge. open() signs in and builds the activity. Without an intent it then clicks the
 * Favourites tab; with an intent the screen is picked through the intent's extras.
 */
package app.favorites

import analytics.Analytics
import analytics.TrackingEvent
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.isFavourite
import backend.item
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.MainActivity
import com.google.gson.JsonPrimitive
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class FavoritesFragmentTest : AppTest() {
    private lateinit var activity: MainActivity
    private val recycler get() = activity.findViewById<RecyclerView>(R.id.recycler)

    private fun open(intent: Intent? = null) {
        signIn()
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        if (intent == null) activity.findViewById<View>(R.id.tabFavorites).performClick()
    }

    @Test
    fun listsTheUsersFavouritesPageByPage() {
        val seed = backend.item("101")!!
        // The 21 copies get distinct item ids x0 to x20. Together with the seeded favourites they
        // make 25: the first page shows 20, and the scroll to row 19 loads the other 5.
        repeat(21) { n -> backend.list("items").add(seed.deepCopy().apply { getAsJsonObject("information").addProperty("itemId", "x$n") }) }
        open()
        waitUntil { recycler.adapter!!.itemCount == 20 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingView).visibility)
        recycler.scrollToPosition(19)
        waitUntil { recycler.adapter!!.itemCount == 25 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingView).visibility)
    }

    @Test
    fun opensAFavouriteAndRemovingTheLastShowsTheEmptyState() {
        // User 1 is taken off every item and put back on item 101 only, which leaves exactly one
        // favourite.
        backend.list("items").forEach { it.asJsonObject.getAsJsonArray("favouritedBy").remove(JsonPrimitive("1")) }
        backend.item("101")!!.getAsJsonArray("favouritedBy").add("1")
        open()
        waitUntil { recycler.childCount == 1 }
        recycler.getChildAt(0).performClick()
        assertEquals(ItemViewActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        recycler.getChildAt(0).findViewById<View>(R.id.favoriteRemove).performClick()
        // The empty state is expected right after the click, before the backend has dropped the
        // favourite; that drop is awaited next.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.emptyState).visibility)
        waitUntil { !isFavourite(backend.item("101")!!, "1") }
        activity.findViewById<View>(R.id.gotoDiscoverBtn).performClick()
        assertEquals(R.id.tabDiscover, activity.bottomNavigation().selectedItemId)
    }

    @Test
    fun aFailedLoadShowsTheErrorView() {
        // The backend is stopped before the activity is built, so the first load fails.
        backend.stop()
        open()
        val result = activity.findViewById<TextView>(R.id.resultView)
        waitUntil { result.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.result_error), result.text.toString())
    }

    @Test
    fun tracksTheScreenOpenedFromAWidgetAndTheVisibleRows() {
        // Events are cleared so that single() sees only the screen event of this opening.
        Analytics.events.clear()
        open(Intent().putExtra(MainActivity.EXTRA_SCREEN, "FAVORITES").putExtra(MainActivity.EXTRA_FROM_WIDGET, true))
        waitUntil { recycler.childCount == 4 }
        assertEquals(mapOf("Is_Empty" to false, "Source" to "Widget"), Analytics.events.single { it.first == TrackingEvent.SCREEN_FAVORITES }.second)
        recycler.smoothScrollBy(0, 10)
        // A small scroll and two seconds of main-looper time let the impressions of the four
        // visible rows be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(4, Analytics.events.count { it.first == TrackingEvent.ITEM_IMPRESSION })
    }

    @Test
    fun marksTheTabWhileAFavouriteIsForSale() {
        signIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.bottomNavigation().getBadge(R.id.tabFavorites)?.isVisible == true }
    }
}
