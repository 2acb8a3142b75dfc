package com.app.tgtg.model.remote.user.requests

/**
 * Body of authByEmail: the address to send the login link to, and this device.
 */
class EmailAuthenticateRequest(
    val email: String,
    val deviceId: String
)
