package com.app.tgtg.activities.itemview

import app.api.ApiService
import app.api.ServiceLocator
import auth.AuthManager
import errors.ErrorUtils

/**
 * Runs one backend call for the item screens once no token renewal is under way; after a 401 the
 * token is renewed and the call made once more.
 */
internal suspend fun <T> callItemApi(block: suspend (ApiService) -> T): T {
    val api = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).apiService
    AuthManager.ensureAuthenticated()
    return try {
        block(api)
    } catch (e: Exception) {
        if (ErrorUtils.hasStatusCode(401, e) && AuthManager.refreshAuthentication()) block(api) else throw e
    }
}
