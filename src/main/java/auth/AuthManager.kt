package auth

import app.api.ServiceLocator
import app.settings.Settings
import com.app.tgtg.model.remote.RefreshToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Keeps the session's tokens in the app's settings and renews the access token. Callers wait on
 * it before a call (ensureAuthenticated and its other names), so no call goes out while a
 * renewal is under way, and after a 401 they renew (refreshAuthentication and its other names)
 * and try once more if that returned true.
 */
object AuthManager {
    private const val KEY_ACCESS_TOKEN = "accessToken"
    private const val KEY_REFRESH_TOKEN = "refreshToken"

    private val lock = Mutex()

    val accessToken: String?
        get() = Settings.appSettings.getString(KEY_ACCESS_TOKEN, null)

    private val refreshTokenValue: String?
        get() = Settings.appSettings.getString(KEY_REFRESH_TOKEN, null)

    /** Stores the tokens of a new session, e.g. from a LoginResponse. */
    fun saveTokens(accessToken: String?, refreshToken: String?) {
        Settings.appSettings.edit()
            .putString(KEY_ACCESS_TOKEN, accessToken)
            .putString(KEY_REFRESH_TOKEN, refreshToken)
            .apply()
    }

    /** Forgets the session's tokens, e.g. on logout. */
    fun clearTokens() = saveTokens(null, null)

    /** Returns once no renewal is under way. */
    suspend fun ensureAuthenticated() {
        lock.withLock { }
    }

    /**
     * Renews the access token with the refresh token. True when a new token is stored, also when
     * another caller renewed it meanwhile; false without a refresh token or when the server
     * refuses.
     */
    suspend fun refreshAuthentication(): Boolean {
        val rejectedToken = accessToken
        return lock.withLock {
            if (accessToken != rejectedToken) {
                return@withLock true
            }
            val refreshToken = refreshTokenValue ?: return@withLock false
            try {
                val response = withContext(Dispatchers.IO) {
                    if (ServiceLocator.instance == null) {
                        ServiceLocator.instance = ServiceLocator(true)
                    }
                    ServiceLocator.instance!!.apiService.refreshToken(RefreshToken(refreshToken))
                }
                val result = response.body()
                if (response.isSuccessful && result?.accessToken != null) {
                    saveTokens(result.accessToken, result.refreshToken ?: refreshToken)
                    true
                } else {
                    false
                }
            } catch (e: Exception) {
                false
            }
        }
    }

    // The same two steps under the names other callers use.
    suspend fun prepareSession() = ensureAuthenticated()

    suspend fun ensureToken() = ensureAuthenticated()

    suspend fun prepare() = ensureAuthenticated()

    suspend fun delay() = ensureAuthenticated()

    suspend fun refreshSession() = refreshAuthentication()

    suspend fun refreshToken() = refreshAuthentication()

    suspend fun shouldRetry() = refreshAuthentication()
}
