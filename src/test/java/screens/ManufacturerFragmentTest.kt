package screens

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.model.remote.UserData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import store.UserStore
import testing.AppTest

class ManufacturerFragmentTest : AppTest() {
    @Test
    fun refreshLoadsAgainAfterAFailedLoad() {
        val f = ManufacturerFragment()
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
        val (progress, refresh) = (f.view as ViewGroup).let { it.getChildAt(0) to it.getChildAt(2) }
        waitUntil { refresh.visibility == View.VISIBLE }
        signIn()
        refresh.performClick()
        waitUntil { refresh.visibility == View.GONE && progress.visibility == View.GONE }
    }

    @Test
    fun manufacturersTabListsTheItemsAndOpensOne() {
        signIn()
        val hidden = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertFalse(hidden.bottomNavigation().menu.findItem(R.id.tabManufacturers).isVisible)
        UserStore.instance.save(UserData(userId = "1", showManufacturerItems = true))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabManufacturers).performClick()
        assertEquals(ManufacturerAboutActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val rows = ArrayList<View>()
        waitUntil { main.window.decorView.findViewsWithText(rows, "Pantry box", View.FIND_VIEWS_WITH_TEXT); rows.isNotEmpty() }
        rows[0].performClick()
        assertEquals("401", shadowOf(main).nextStartedActivity.getStringExtra(ManufacturerItemDetailsActivity.EXTRA_ITEM_ID))
    }
}
