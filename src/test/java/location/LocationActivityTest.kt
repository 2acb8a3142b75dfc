/*
 * Tests LocationActivity's LocationFragment: the search field's focus styling, picking a suggested
 * place, the bottom sheet's height, the centre button and the request to turn location on. open
 * signs in, builds the activity and waits for picker.mapReady. Every test calls open before
 * anything else. The getters look the fragment, picker, map and field up again on each use, so
 * they always show the current state.
 */
package location

import android.app.Activity
import android.location.LocationManager
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.map.GoogleMapAdapter
import app.settings.Settings
import app.user.UserManager
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class LocationActivityTest : AppTest() {
    private lateinit var activity: LocationActivity
    private val fragment get() = activity.supportFragmentManager.findFragmentById(android.R.id.content) as LocationFragment
    private val picker get() = fragment.picker.view
    /**
     * Reads the map object behind the adapter's delegate, whose camera, circles and my-location
     * flag the tests check.
     */
    private val map get() = (fragment.mapController as GoogleMapAdapter).delegate.a
    private val field get() = activity.findViewById<EditText>(R.id.searchField)

    private fun open() {
        signIn()
        activity = Robolectric.buildActivity(LocationActivity::class.java).setup().get()
        waitUntil { picker.mapReady }
    }

    private fun pick(text: String, matches: Int) {
        field.setText(text)
        // Waits until the adapter holds exactly the expected number of suggestions, so the click
        // below hits the loaded list; the !! fails if no adapter is set yet.
        waitUntil { picker.suggestionsAdapter!!.count == matches }
        // Clicking position 0 picks the first suggestion.
        picker.suggestionsList.performItemClick(null, 0, 0)
    }

    @Test
    fun searchFieldIsExpandedWhileFocused() {
        open()
        field.requestFocus()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvHintText).visibility)
        assertEquals(Gravity.START or Gravity.CENTER_VERTICAL, field.gravity)
        // Moving focus to another view collapses the field: the hint is gone and the text is
        // centred.
        activity.findViewById<View>(R.id.btnUseMarkedLocation).requestFocus()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvHintText).visibility)
        assertEquals(Gravity.CENTER, field.gravity)
    }

    @Test
    fun pickedPlaceIsMarkedAndBecomesTheSearchedPlace() {
        open()
        pick("lond", 2)
        assertEquals(51.5074, map.camera.target.latitude, 1e-6)
        // single() also checks that exactly one circle is drawn around the mark.
        assertEquals(30_000.0, map.circles.single().radius, 0.0)
        assertTrue(fragment.picker.locationPicked)
        // Going back finishes the activity, after which the picked name is stored under a key
        // prefixed with the current user's id.
        activity.onBackPressed()
        waitUntil { activity.isFinishing }
        assertEquals("London", Settings.userSettings.getString("${UserManager.currentUserId()}_discoverCityName", null))
    }

    @Test
    fun sheetIsAtMostHalfTheScreenHigh() {
        open()
        val sheet = activity.findViewById<View>(R.id.bottomSheetBehaviorLayout)
        // The sheet is offered an exact height of 10 000 px, yet it must measure to half the
        // display height, so it limits its own height.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10_000, View.MeasureSpec.EXACTLY))
        assertEquals(activity.resources.displayMetrics.heightPixels / 2, sheet.measuredHeight)
        // The picker's view cache must hand back the same EditText instance the activity finds.
        assertEquals(field, picker.findCachedViewById(R.id.searchField))
    }

    @Test
    fun centreButtonFitsTheCameraToTheMark() {
        open()
        pick("paris", 1)
        (fragment.requireView() as ViewGroup).getChildAt(2).performClick()
        assertEquals(48.8566, map.camera.target.latitude, 1e-3)
        assertTrue(map.camera.zoom > 14)
    }

    @Test
    fun locationOffAsksToTurnItOnAndTheResultShowsTheUser() {
        // Location is turned off before open, so the activity asks for it with request code 222.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)).setLocationEnabled(false)
        open()
        assertEquals(222, shadowOf(activity).lastIntentSenderRequest.requestCode)
        // Sending RESULT_OK back with that same request code must turn on the map's my-location
        // layer.
        shadowOf(activity).callOnActivityResult(222, Activity.RESULT_OK, null)
        assertTrue(map.myLocationEnabled)
    }
}
