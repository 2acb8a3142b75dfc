package com.app.tgtg.model.remote

/**
 * Body of the token refresh call.
 */
class RefreshToken(val refreshToken: String)
