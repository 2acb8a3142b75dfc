package util

import android.content.SharedPreferences
import app.settings.Settings

/** The app's settings, where the customer/business mode ("isBusinessMode") is kept. */
val settings: SharedPreferences
    get() = Settings.appSettings
