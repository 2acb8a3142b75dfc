package com.app.tgtg.model.remote.user.response

/**
 * Reply of getEmailStatus.
 */
class EmailStatusResponse(val current_email: String? = null)
