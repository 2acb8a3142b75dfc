package app.storage

import app.settings.Settings
import com.app.tgtg.model.remote.user.response.Impact
import com.google.gson.Gson
import config.SettingsManager

/**
 * The user's impact as last fetched, and the customer/business mode, kept in the app's settings.
 */
object ImpactStore {
    private const val KEY_IMPACT = "impact"
    private const val KEY_BUSINESS_MODE = "isBusinessMode"

    private val gson = Gson()

    fun getImpact(): Impact =
        Settings.appSettings.getString(KEY_IMPACT, null)?.let { gson.fromJson(it, Impact::class.java) } ?: Impact()

    fun saveImpact(impact: Impact) {
        Settings.appSettings.edit().putString(KEY_IMPACT, gson.toJson(impact)).apply()
    }

    /** Forgets the stored impact, e.g. on logout. */
    fun clear() {
        Settings.appSettings.edit().remove(KEY_IMPACT).apply()
    }

    /** Business mode until switched; by default the settings' business flag, as the mode switch reads it. */
    fun isBusinessMode(): Boolean =
        Settings.appSettings.getBoolean(KEY_BUSINESS_MODE, SettingsManager.instance.getSettings().isBusiness)
}
