/*
 * Hosts the manufacturer fragment in a bare FragmentActivity and waits until the first child of
 * its root view is GONE. It then expects the second child to be GONE as well, which the test takes
 * as a load without an error.
 */
package app.manufacturer

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import screens.ManufacturerFragment
import testing.AppTest

class ManufacturerPresenterTest : AppTest() {
    @Test
    fun loadsTheManufacturerItemsWithoutAnError() {
        signIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ManufacturerFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val views = fragment.requireView() as ViewGroup
        waitUntil { views.getChildAt(0).visibility == View.GONE }
        assertEquals(View.GONE, views.getChildAt(1).visibility)
    }
}
