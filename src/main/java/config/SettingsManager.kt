package config

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.settings.Settings
import com.app.tgtg.model.remote.AppSettings
import com.google.gson.Gson

/**
 * The app's settings as last fetched from the server, kept in the app's settings storage; empty
 * settings before the first fetch.
 */
class SettingsManager private constructor() {

    private val gson = Gson()
    private val liveSettings = MutableLiveData<AppSettings>()

    /** The current settings, updated on every save. */
    val settings: LiveData<AppSettings>
        get() {
            if (liveSettings.value == null) liveSettings.value = getSettings()
            return liveSettings
        }

    fun getSettings(): AppSettings =
        Settings.appSettings.getString(KEY_SETTINGS, null)?.let { gson.fromJson(it, AppSettings::class.java) } ?: AppSettings()

    fun save(settings: AppSettings) {
        Settings.appSettings.edit().putString(KEY_SETTINGS, gson.toJson(settings)).apply()
        liveSettings.postValue(settings)
    }

    companion object {
        private const val KEY_SETTINGS = "appSettings"

        val instance = SettingsManager()
    }
}
