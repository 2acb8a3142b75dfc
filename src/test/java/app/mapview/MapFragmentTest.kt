/*
 * Exercises the map fragment nested in the Discover fragment of the main activity. open() waits
 * until the map reports ready and its view model has stopped loading. The tests then read the
 * loaded items and the adapter delegate's state for the style and the markers.
 */
package app.mapview

import android.app.Dialog
import app.map.GoogleMapAdapter
import app.repository.coroutines.SearchLocation
import app.settings.Settings
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.google.android.gms.maps.MapView
import errors.ResultFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

class MapFragmentTest : AppTest() {
    private lateinit var map: MapFragment
    private val state get() = (map.mapAdapter as GoogleMapAdapter).delegate.a

    private fun open() {
        signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val discover = activity.supportFragmentManager.findFragmentByTag("DISCOVER")!!
        map = discover.childFragmentManager.findFragmentById(R.id.mapContainer) as MapFragment
        waitUntil { map.mapState == MapFragment.MAP_STATE_READY && map.viewModel.loadingState.value == false }
    }

    @Test
    fun mapIsShownResumedAndStyled() {
        open()
        assertTrue(map.mapView.isShown)
        assertEquals("onResume", (map.mapView as MapView).lifecycleState)
        assertNotNull(state.style)
    }

    @Test
    fun itemsNearbyAreMarkedOnePerPlace() {
        open()
        assertEquals(6, map.items.size)
        // Six items but four markers: items at the same place share a single marker.
        assertEquals(4, state.markers.size)
    }

    @Test
    fun aFullPageLoadsTheNextUnderTheLoadingDialog() {
        val seed = backend.list("items")[0].asJsonObject
        repeat(400) { backend.list("items").add(seed.deepCopy()) }
        open()
        // 400 copies plus the six seeded items give 406, all loaded page after page, and the plain
        // loading dialog must be closed at the end.
        assertEquals(406, map.items.size)
        assertFalse(ShadowDialog.getShownDialogs().single { it.javaClass == Dialog::class.java }.isShowing)
    }

    @Test
    fun noItemNearTheSearchedPlaceLeavesTheMapEmpty() {
        // The coordinates are stored as raw double bits. No seeded item lies near this point, so
        // loading ends in an error state with no items and no markers.
        Settings.userSettings.edit().putLong(SearchLocation.KEY_LATITUDE, 48.85.toBits())
            .putLong(SearchLocation.KEY_LONGITUDE, 2.35.toBits()).commit()
        open()
        assertTrue(map.state.value is ResultFlow.Error)
        assertTrue(map.items.isEmpty() && state.markers.isEmpty())
    }
}
