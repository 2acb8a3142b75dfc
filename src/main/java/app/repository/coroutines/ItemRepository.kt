package app.repository.coroutines

import app.api.ApiService
import app.api.ServiceLocator
import app.settings.Settings
import com.app.tgtg.model.remote.item.LatLngInfo
import user.UserRepository
import java.util.UUID

/**
 * Loads items for the signed-in user around the place they search.
 */
class ItemRepository {

    val apiService: ApiService
        get() = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).apiService

    val locationSource = SearchLocation

    val userSession = UserRepository

    /** Search radius in km. */
    fun searchDistance(): Double = SearchLocation.radius()

    /** Identifies this run of the app to the discover endpoint. */
    fun sessionId(): String = SESSION_ID

    private companion object {
        val SESSION_ID: String = UUID.randomUUID().toString()
    }
}

/**
 * The place the user searches around and the radius, as stored (Double bits) in the user settings.
 */
object SearchLocation {
    const val KEY_LATITUDE = "searchLatitude"
    const val KEY_LONGITUDE = "searchLongitude"
    const val KEY_RADIUS = "searchRadius"
    private const val DEFAULT_RADIUS_KM = 30.0

    /** Null until a place is stored. */
    fun latLngInfo(): LatLngInfo? {
        val settings = Settings.userSettings
        if (!settings.contains(KEY_LATITUDE) || !settings.contains(KEY_LONGITUDE)) return null
        return LatLngInfo(
            Double.fromBits(settings.getLong(KEY_LATITUDE, 0L)),
            Double.fromBits(settings.getLong(KEY_LONGITUDE, 0L))
        )
    }

    fun radius(): Double = Double.fromBits(Settings.userSettings.getLong(KEY_RADIUS, DEFAULT_RADIUS_KM.toBits()))
}
