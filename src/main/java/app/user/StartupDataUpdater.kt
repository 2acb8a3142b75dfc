package app.user

import app.api.ServiceLocator
import app.util.SessionManager
import auth.AuthManager
import config.SettingsManager
import store.UserStore

/**
 * Fetches what the app needs at start: the app's settings and, with a session, the user and the
 * user's settings. Errors of the settings and user calls reach the caller.
 */
class StartupDataUpdater {

    suspend fun update() {
        val api = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).apiService
        SettingsManager.instance.save(api.getAppSettings())
        if (SessionManager.isLoggedIn()) {
            AuthManager.ensureAuthenticated()
            UserStore.instance.save(api.getUser())
            updateUserSettings()
        }
    }
}
