/*
 * Inflates a header showing the chosen city and the search radius and keeps both in step with the
 * settings while the view is attached. Attaching registers a SharedPreferences listener on
 * Settings.userSettings and loads both values; detaching unregisters it, so a detached view gets
 * no updates. load does not set text itself: it hands the radius to RadiusCallback and the city
 * name to CityNameCallback, both built with this view. A tap on the view or on its button goes to
 * LocationChangeClick or LocationChangeListener.
 */
package com.app.tgtg.customview

import android.content.Context
import android.content.SharedPreferences
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.checkout.CityNameCallback
import app.checkout.LocationChangeClick
import app.checkout.LocationChangeListener
import app.checkout.RadiusCallback
import app.repository.coroutines.SearchLocation
import app.settings.Settings
import app.user.UserManager
import com.app.tgtg.R

/**
 * Discover's location header: the chosen city ("<userId>_discoverCityName" in the user's settings)
 * and the search radius (SearchLocation, km), shown again whenever they change there. A tap asks the host to change the location.
 */
class DiscoverLocationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Opens the location picker; set by the host. */
    var onChangeLocation: (() -> Unit)? = null

    private val cityText: TextView
    private val radiusText: TextView
    private val radiusCallback = RadiusCallback(this)
    private val cityNameCallback = CityNameCallback(this)
    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly; Android can pass
     * a null key after clear(), and load(null) then reloads both values.
     */
    private val settingsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key -> load(key) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        LayoutInflater.from(context).inflate(R.layout.discover_location_view, this, true)
        cityText = findViewById(R.id.tvLocationCity)
        radiusText = findViewById(R.id.tvLocationRadius)
        setOnClickListener(LocationChangeClick(this))
        findViewById<Button>(R.id.btnChangeLocation).setOnClickListener(LocationChangeListener(this))
    }

    fun updateRadius(radiusKm: Double) {
        // The radius is the single format argument of the resource string.
        radiusText.text = context.getString(R.string.discover_location_radius, radiusKm)
    }

    fun updateCityName(cityName: String) {
        cityText.text = cityName
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered before the first load, so a change made right after attaching is not missed.
        Settings.userSettings.registerOnSharedPreferenceChangeListener(settingsListener)
        load(null)
    }

    override fun onDetachedFromWindow() {
        // Paired with the registration in onAttachedToWindow, so each attach adds exactly one
        // registration.
        Settings.userSettings.unregisterOnSharedPreferenceChangeListener(settingsListener)
        super.onDetachedFromWindow()
    }

    /** Shows the stored value of [key], or of both keys when null. */
    private fun load(key: String?) {
        val userId = UserManager.currentUserId()
        // Per-user key: for user "abc" this reads "abc_discoverCityName", so a value stored under
        // another user's id is not shown.
        val cityKey = "${userId}_$KEY_CITY_NAME"
        if (key == null || key == SearchLocation.KEY_RADIUS) {
            // Passes the Double as its raw IEEE 754 bits in a Long, since that is what the
            // callback takes.
            radiusCallback(SearchLocation.radius().toBits())
        }
        if (key == null || key == cityKey) {
            // A missing city leaves the current text in place; nothing is cleared.
            Settings.userSettings.getString(cityKey, null)?.let(cityNameCallback)
        }
    }

    companion object {
        /**
         * Only the suffix; the stored key is prefixed with the user id in load.
         */
        const val KEY_CITY_NAME = "discoverCityName"
    }
}
