package com.app.tgtg.model.remote.user.requests

/**
 * Body of signUpByThirdParty: the provider's id token, this device, the provider ("GOOGLE" or
 * "FACEBOOK") and the registration token of the failed login.
 */
class SignUpByThirdPartyRequest(
    val idToken: String,
    val deviceId: String,
    val type: String,
    val unsafeRegistrationToken: String?
)
