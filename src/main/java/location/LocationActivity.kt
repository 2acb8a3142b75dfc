package location

import android.content.Intent
import android.os.Bundle
import app.api.ServiceLocator
import app.repository.coroutines.SearchLocation
import app.settings.Settings
import app.user.UserManager
import app.dispatch.CallbackDispatcher
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.google.android.gms.location.SettingsClient
import kotlinx.coroutines.launch
import ui.BaseActivity

/**
 * The location picker (LocationFragment). With the device's location off, the system is asked to
 * turn it on (request [REQUEST_LOCATION_SETTINGS]); once on, the map shows the user. Leaving after a
 * place was picked makes it the place Discover searches around, named by the backend.
 */
class LocationActivity : BaseActivity() {

    private lateinit var fragment: LocationFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragment = supportFragmentManager.findFragmentById(android.R.id.content) as LocationFragment?
            ?: LocationFragment().also { supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        if (savedInstanceState == null) SettingsClient(this).checkLocationSettings().addOnFailureListener(CallbackDispatcher(0, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LOCATION_SETTINGS && resultCode == RESULT_OK) fragment.mapController.setMyLocationEnabled(true)
    }

    override fun onBackPressed() {
        val place = fragment.picker.view.markedLocation
        if (!fragment.picker.locationPicked || place == null) return super.onBackPressed()
        launch {
            val settings = Settings.userSettings.edit()
                .putLong(SearchLocation.KEY_LATITUDE, place.latitude.toBits())
                .putLong(SearchLocation.KEY_LONGITUDE, place.longitude.toBits())
            try {
                val api = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).api
                val city = api.reverseLookup(GeoLocation(place.latitude, place.longitude)).city
                settings.putString("${UserManager.currentUserId()}_${DiscoverLocationView.KEY_CITY_NAME}", city)
            } catch (e: Exception) {
                // The place is kept, under the name it had
            }
            settings.apply()
            finish()
        }
    }

    companion object {
        const val REQUEST_LOCATION_SETTINGS = 222
    }
}
