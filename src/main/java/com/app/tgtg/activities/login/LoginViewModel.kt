package com.app.tgtg.activities.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ServiceLocator
import app.auth.LoginType
import app.login.continuations.thirdPartyComplete
import app.login.continuations.validateLoginResponse
import app.util.DeviceUtils
import app.util.SessionManager
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Logs the user in by email link or with a Google or Facebook id token. The screen shows
 * [errorMessage], polls while [emailPolling] holds a pending email login and leaves once
 * [loginCompleted] is set.
 */
class LoginViewModel : ViewModel() {

    @JvmField
    val session = SessionManager

    /** The email address and polling id of an email login waiting for its link to be opened. */
    val emailPolling = MutableLiveData<Pair<String, String>>()
    val errorMessage = MutableLiveData<Int>()
    val loginCompleted = MutableLiveData<LoginType>()

    /** Registration token of a failed third-party login, for the sign-up that follows it. */
    var unsafeRegistrationToken: String? = null
    private var thirdPartyType = LoginType.GOOGLE_USER

    val loginUserRepository: ServiceLocator
        get() = ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }

    fun showError(messageId: Int) {
        errorMessage.value = messageId
    }

    /** Sends the login link to [email]; the screen then polls until it is opened. */
    fun loginByEmail(email: String) {
        viewModelScope.launch {
            try {
                val response = loginUserRepository.api.authByEmail(EmailAuthenticateRequest(email, DeviceUtils.getId()))
                val pollingId = response.pollingId
                if (pollingId == null) {
                    showError(R.string.generic_error_servers_are_busy)
                } else {
                    emailPolling.value = email to pollingId
                }
            } catch (e: Exception) {
                showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
            }
        }
    }

    /** Logs in with the id token the Google or Facebook sign-in gave. */
    fun loginWithThirdParty(idToken: String, loginType: LoginType) {
        thirdPartyType = loginType
        viewModelScope.launch {
            thirdPartyComplete(idToken, loginType)
        }
    }

    suspend fun continueThirdPartySignUp(idToken: String) {
        try {
            val response = loginUserRepository.api.signUpByThirdParty(
                SignUpByThirdPartyRequest(
                    idToken,
                    DeviceUtils.getId(),
                    if (thirdPartyType == LoginType.GOOGLE_USER) "GOOGLE" else "FACEBOOK",
                    unsafeRegistrationToken
                )
            )
            validateLoginResponse(response)
            onSignupCompleted(thirdPartyType, "None")
        } catch (e: Exception) {
            showError(R.string.generic_error_servers_are_busy)
        }
    }

    fun completeLogin(loginType: LoginType, source: String) = onLoginCompleted(loginType, source)

    fun onLoginCompleted(loginType: LoginType, source: String) {
        Logger.log("Login completed: $loginType, source: $source")
        loginCompleted.value = loginType
    }

    fun onSignupCompleted(loginType: LoginType, source: String) {
        Logger.log("Signup completed: $loginType, source: $source")
        loginCompleted.value = loginType
    }
}
