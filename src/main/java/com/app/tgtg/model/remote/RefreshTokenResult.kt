package com.app.tgtg.model.remote

/**
 * Reply of the token refresh call: the new access token and, when the server rotates it, a new
 * refresh token.
 */
class RefreshTokenResult(
    val accessToken: String? = null,
    val refreshToken: String? = null
)
