package app.user

import app.api.ServiceLocator
import app.util.SessionManager
import com.app.tgtg.activities.itemview.callItemApi
import config.SettingsManager
import store.UserStore

/**
 * Fetches what the app needs at start: the app's settings and, with a session, the user and the
 * user's settings. After a 401 the user call renews the token and tries once more; other errors
 * reach the caller.
 */
class StartupDataUpdater {

    suspend fun update() {
        val api = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).apiService
        SettingsManager.instance.save(api.getAppSettings())
        if (SessionManager.isLoggedIn()) {
            UserStore.instance.save(callItemApi { it.getUser() })
            updateUserSettings()
        }
    }
}
