package com.app.tgtg.model.remote.user.requests

/**
 * JSON request body of ApiService; it carries only the fields the app reads or writes, none so far.
 */
class AuthByRequestPinRequest
