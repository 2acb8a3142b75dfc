package app.user

import app.api.ApiService
import app.api.ServiceLocator
import auth.AuthManager
import errors.ErrorUtils
import logging.Logger
import store.UserStore

internal suspend fun updateUserSettings() {
    val preferences = UserStore.instance
    try {
        val preferencesResponse = call {
            apiService().getUserSettings()
        }
        // Reached only when the fetch succeeded; on any failure the stored settings stay as they
        // were.
        preferences.updateSettings(preferencesResponse)
    } catch (t: Throwable) {
        Logger.log("Exception Ignored: " + t.message)
    }
}

// Makes sure the session is authenticated before running the block; on a 401 the
// authentication is refreshed and the block is run once more.
private suspend inline fun <T> call(block: () -> T): T {
    AuthManager.ensureAuthenticated()
    return try {
        block()
    } catch (e: Exception) {
        // Only one retry: a 401 after refreshing, or a refresh returning false, is rethrown.
        if (ErrorUtils.hasStatusCode(401, e) && AuthManager.refreshAuthentication()) {
            block()
        } else {
            throw e
        }
    }
}

private fun apiService(): ApiService {
    with(ServiceLocator) {
        if (instance == null) {
            instance = ServiceLocator(true)
        }

        return instance!!.apiService
    }
}
