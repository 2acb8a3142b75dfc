package app.user

import analytics.Analytics
import app.api.ApiService
import app.api.ServiceLocator
import auth.AuthManager
import consent.ConsentManager
import errors.ErrorUtils
import logging.Logger
import store.UserStore

internal suspend fun refreshUser(wantsPushNotifications: Boolean) {
    try {
        val currentUser = call {
            apiService().getUser()
        }

        // apply changes the fetched object itself, so the consent flags always reach the store but
        // go to the server only when the push setting changed.
        val user = currentUser.apply {
            allowBasicDataCollection = ConsentManager.current().basicDataCollection
            allowMarketingDataCollection = ConsentManager.current().marketingDataCollection
        }

        // if push notifications got turned on/off this needs to be updated here
        if (wantsPushNotifications != user.wantsPushNotifications()) {
            user.setWantsPushNotifications(wantsPushNotifications)
            Analytics.setPushNotificationsEnabled(wantsPushNotifications)

            try {
                call {
                    apiService().updateUser(user)
                }
            } catch (t: Throwable) {
                // A failed server update still lets the save below run, so the store keeps the new
                // push setting.
                Logger.log("Exception Ignored: " + t.message)
            }
        }

        UserStore.instance.save(user)
    } catch (t: Throwable) {
        // failures while refreshing the user are ignored
    }
}

// Makes sure the session is authenticated before running the block; on a 401 the
// authentication is refreshed and the block is run once more.
private suspend inline fun <T> call(block: () -> T): T {
    AuthManager.ensureAuthenticated()
    return try {
        block()
    } catch (e: Exception) {
        // Only one retry: a second 401, or a refresh returning false, passes the exception to the
        // caller.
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
