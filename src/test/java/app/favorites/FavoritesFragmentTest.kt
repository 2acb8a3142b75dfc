package app.favorites

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class FavoritesFragmentTest : AppTest() {
    private lateinit var activity: MainActivity
    private val recycler get() = activity.findViewById<RecyclerView>(R.id.recycler)

    private fun openFavourites() {
        signIn()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tabFavorites).performClick()
    }

    @Test
    fun listsTheUsersFavouritesPageByPage() {
        val seed = backend.list("items")[0].asJsonObject
        repeat(21) { n -> backend.list("items").add(seed.deepCopy().apply { getAsJsonObject("information").add("itemId", JsonPrimitive("x$n")) }) }
        openFavourites()
        waitUntil { recycler.adapter!!.itemCount == 20 }
        recycler.scrollToPosition(19)
        waitUntil { recycler.adapter!!.itemCount == 25 }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingView).visibility)
    }
}
