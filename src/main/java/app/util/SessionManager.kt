package app.util

import android.content.Intent
import app.storage.ImpactStore
import auth.AuthManager
import com.app.tgtg.App
import com.app.tgtg.activities.login.LoginActivity
import app.settings.Settings
import com.app.tgtg.model.remote.Country
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.user.response.LoginResponse
import store.UserStore
import java.util.Locale
import user.UserRepository

/**
 * The login session: its tokens are kept by AuthManager, its user by UserStore.
 */
object SessionManager {

    fun isLoggedIn(): Boolean = AuthManager.accessToken != null

    /** Starts the session of a successful login reply. */
    fun startSession(response: LoginResponse) {
        AuthManager.saveTokens(response.accessToken, response.refreshToken)
    }

    fun getUserData(): UserData = UserRepository.current()

    fun getUser(): UserData = getUserData()

    /** The session's country: the user's, else the device's. */
    fun getCountry(): Country = Country(getUserData().countryCode ?: Locale.getDefault().country)

    fun getSession(): Session =
        Session(Settings.appSettings.getString(KEY_PHONE_COUNTRY_CODE_SUGGESTION, null))

    /** What the session suggests for forms, e.g. the phone country code of a new number. */
    class Session(val phoneCountryCodeSuggestion: String?)

    private const val KEY_PHONE_COUNTRY_CODE_SUGGESTION = "phoneCountryCodeSuggestion"

    /**
     * Ends the session: forgets its tokens, user and impact, and shows the login screen in place
     * of every open screen.
     */
    fun logout() {
        AuthManager.clearTokens()
        UserStore.instance.clear()
        ImpactStore.clear()
        val context = App.instance
        context.startActivity(
            Intent(context, LoginActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
