package com.app.tgtg.model.remote

/**
 * The app's settings as getAppSettings returns them: links the app opens and feature switches.
 */
class AppSettings(
    val blogUrl: String? = null,
    val termsUrl: String? = null,
    val deliveryTermsUrl: String? = null,
    val careersUrl: String? = null,
    val educationUrl: String? = null,
    val canShowBestBeforeExplainer: Boolean = false,
    val isBusiness: Boolean = false
)
