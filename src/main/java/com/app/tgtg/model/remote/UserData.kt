/*
 * The user's profile. The consent and verification flags are var, so they can be changed in place
 * before the object is sent back. The push preference is private and is read and written only
 * through the two methods below.
 */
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
    val hasActiveEmailChangeRequest: Boolean = false,
    val showManufacturerItems: Boolean = false,
    val hasExpiredPaymentMethods: Boolean = false,
    val blogUrl: String? = null,
    private var wantsPushNotifications: Boolean = false
) {
    fun isUserEmailVerified(): Boolean = userEmailVerified

    /**
     * The only way to read the private push flag.
     */
    fun wantsPushNotifications(): Boolean = wantsPushNotifications

    /**
     * The only way to change the push flag.
     */
    fun setWantsPushNotifications(wants: Boolean) {
        wantsPushNotifications = wants
    }
}
