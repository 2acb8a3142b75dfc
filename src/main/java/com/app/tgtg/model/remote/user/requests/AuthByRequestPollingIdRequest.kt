package com.app.tgtg.model.remote.user.requests

/**
 * Body of authByRequestPollingId: the email login being waited for, by its polling id.
 */
class AuthByRequestPollingIdRequest(
    val email: String,
    val deviceId: String,
    val pollingId: String
)
