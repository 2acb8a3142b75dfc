package consent

import app.settings.Settings
import trackingconsent.ConsentState

/**
 * The user's tracking consents (analytics, marketing, personalization, ads), kept in the app's
 * settings; none is given until the user gives it.
 */
object ConsentManager {
    private const val ANALYTICS = "consentAnalytics"
    private const val MARKETING = "consentMarketing"
    private const val PERSONALIZATION = "consentPersonalization"
    private const val ADS = "consentAds"
    private const val SAVED_AT = "consentSavedAt"

    /** The consents as the user profile carries them. */
    class Consent(val basicDataCollection: Boolean, val marketingDataCollection: Boolean)

    fun current(): Consent = Consent(isGiven(ANALYTICS), isGiven(MARKETING))

    fun rejectAnalytics() = set(ANALYTICS, false)

    fun rejectMarketing() = set(MARKETING, false)

    fun rejectPersonalization() = set(PERSONALIZATION, false)

    fun isAdsConsentGiven(): Boolean = isGiven(ADS)

    fun revokeAdsConsent() = set(ADS, false)

    /** Takes the consents of [state]. */
    fun accept(state: ConsentState) {
        set(ANALYTICS, state.analytics)
        set(MARKETING, state.marketing)
        set(PERSONALIZATION, state.personalization)
    }

    /** Whether the user answered the consent question. */
    fun isSaved(): Boolean = Settings.appSettings.contains(SAVED_AT)

    /** Records that the user answered, so the consents stand as they are now. */
    fun saveConsent() {
        Settings.appSettings.edit().putLong(SAVED_AT, System.currentTimeMillis()).apply()
    }

    private fun isGiven(key: String) = Settings.appSettings.getBoolean(key, false)

    private fun set(key: String, given: Boolean) {
        Settings.appSettings.edit().putBoolean(key, given).apply()
    }
}
