package com.app.tgtg.model.remote.user.requests

/**
 * Body of loginByThirdParty: the provider's id token, this device, and the provider ("GOOGLE" or
 * "FACEBOOK").
 */
class LoginByThirdPartyRequest(
    val idToken: String?,
    val deviceId: String?,
    val type: String
)
