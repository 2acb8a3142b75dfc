package app.util

import app.settings.Settings
import java.util.UUID

object DeviceUtils {
    private const val KEY_DEVICE_ID = "deviceId"

    /**
     * This installation's id, made on first use and kept in the app's settings.
     */
    fun getId(): String =
        Settings.appSettings.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { Settings.appSettings.edit().putString(KEY_DEVICE_ID, it).apply() }
}
