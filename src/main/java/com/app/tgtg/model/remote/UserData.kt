package com.app.tgtg.model.remote

/**
 * The user's profile as getUser returns it and updateUser sends it back.
 */
class UserData(
    val userId: String? = null,
    val name: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val phoneCountryCode: String? = null,
    val countryCode: String? = null,
    var allowBasicDataCollection: Boolean = false,
    var allowMarketingDataCollection: Boolean = false,
    var userEmailVerified: Boolean = false,
    val isBusiness: Boolean = false,
    private var wantsPushNotifications: Boolean = false
) {
    fun wantsPushNotifications(): Boolean = wantsPushNotifications

    fun setWantsPushNotifications(wants: Boolean) {
        wantsPushNotifications = wants
    }
}
