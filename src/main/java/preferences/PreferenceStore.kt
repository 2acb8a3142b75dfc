package preferences

import android.content.SharedPreferences
import app.settings.Settings

/** The app's stored settings, where the customer/business mode ("isBusinessMode") is kept. */
object PreferenceStore {
    val settings: SharedPreferences
        get() = Settings.appSettings
}
