package com.app.tgtg.model.remote.user.requests

/**
 * JSON request body of ApiService.requestEmailChange: the email address to change to.
 */
class EmailChangeRequest(val new_email: String? = null)
