package consent

import app.settings.Settings

/**
 * The user's tracking consents (analytics, marketing, personalization, ads), kept in the app's
 * settings; none is given until the user gives it.
 */
object ConsentManager {
    private const val ANALYTICS = "consentAnalytics"
    private const val MARKETING = "consentMarketing"
    private const val PERSONALIZATION = "consentPersonalization"
    private const val ADS = "consentAds"

    /** The consents as the user profile carries them. */
    class Consent(val basicDataCollection: Boolean, val marketingDataCollection: Boolean)

    fun current(): Consent = Consent(isGiven(ANALYTICS), isGiven(MARKETING))

    fun rejectAnalytics() = set(ANALYTICS, false)

    fun rejectMarketing() = set(MARKETING, false)

    fun rejectPersonalization() = set(PERSONALIZATION, false)

    fun isAdsConsentGiven(): Boolean = isGiven(ADS)

    fun revokeAdsConsent() = set(ADS, false)

    private fun isGiven(key: String) = Settings.appSettings.getBoolean(key, false)

    private fun set(key: String, given: Boolean) {
        Settings.appSettings.edit().putBoolean(key, given).apply()
    }
}
