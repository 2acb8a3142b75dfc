package store

import app.settings.Settings
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import com.google.gson.Gson

/**
 * The signed-in user's profile and settings as last fetched from the server, kept in the app's
 * settings.
 */
class UserStore private constructor() {

    private val gson = Gson()

    val user: UserData?
        get() = Settings.appSettings.getString(KEY_USER, null)?.let { gson.fromJson(it, UserData::class.java) }

    val settings: UserSettings?
        get() = Settings.appSettings.getString(KEY_SETTINGS, null)?.let { gson.fromJson(it, UserSettings::class.java) }

    fun save(user: UserData) {
        Settings.appSettings.edit().putString(KEY_USER, gson.toJson(user)).apply()
    }

    fun updateSettings(settings: UserSettings) {
        Settings.appSettings.edit().putString(KEY_SETTINGS, gson.toJson(settings)).apply()
    }

    /** Forgets the user, e.g. on logout. */
    fun clear() {
        Settings.appSettings.edit().remove(KEY_USER).remove(KEY_SETTINGS).apply()
    }

    companion object {
        private const val KEY_USER = "user"
        private const val KEY_SETTINGS = "userSettings"

        val instance = UserStore()
    }
}
