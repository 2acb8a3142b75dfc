package com.app.tgtg.model.remote.privacy

/**
 * Body of exportUserData: the email address the user's data is sent to.
 */
class ExportUserRequest(val email: String?)
