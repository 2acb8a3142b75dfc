package com.app.tgtg.model.remote.user.response

/**
 * Reply of authByEmail: the id to poll with until the login link is opened.
 */
class EmailAuthenticateResponse(
    val pollingId: String? = null
)
