package com.app.tgtg.model.remote.user.response

/**
 * Reply of the login calls: the session's tokens.
 */
class LoginResponse(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    /** Sent instead of the tokens when a third-party login has no account yet; sign-up needs it. */
    val unsafeRegistrationToken: String? = null
)
