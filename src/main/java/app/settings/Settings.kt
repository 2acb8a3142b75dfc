package app.settings

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's stored settings: appSettings for app-wide values (selected server, session tokens,
 * flags), userSettings for values kept per user (keys start with the user id). init binds both
 * to the app's storage and must run before either is read, when the app starts.
 */
object Settings {
    lateinit var appSettings: SharedPreferences
    lateinit var userSettings: SharedPreferences

    /** userSettings under the name other callers use. */
    val usersettings: SharedPreferences
        get() = userSettings

    fun init(context: Context) {
        appSettings = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        userSettings = context.getSharedPreferences("user_settings", Context.MODE_PRIVATE)
    }
}
