/*
 * Completes a Google or Facebook login by sending the ID token and device id, checking the reply
 * and finishing the login. Failures become a ServerError where one can be read. A FAILED_LOGIN
 * error, or a GenericError with code 20, moves on to third-party sign-up, but only when a
 * registration token was kept and the ID token is not null. Other errors show a message.
 */
package app.login.continuations

import androidx.lifecycle.viewModelScope
import app.api.GenericError
import app.api.ServerError
import app.auth.DeepLinkType
import app.util.DeviceUtils
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import kotlinx.coroutines.launch

suspend fun LoginViewModel.thirdPartyComplete(
    idToken: String?,
    loginType: DeepLinkType,
) {
    try {
        try {
            val response = loginUserRepository.api.loginByThirdParty(
                LoginByThirdPartyRequest(
                    idToken,
                    DeviceUtils.getId(),
                    when (loginType) {
                        // Any login type other than GOOGLE_USER is sent as FACEBOOK.
                        DeepLinkType.GOOGLE_USER -> "GOOGLE"
                        else -> "FACEBOOK"
                    }
                )
            )
            validateLoginResponse(response)
            completeLogin(loginType, "None")
        } catch (e: Throwable) {
            // Turn the failure into a ServerError where one can be read from it
            throw ServerError.fromThrowable(e) ?: e
        }
    } catch (e: ServerError) {
        // validateLoginResponse throws this, and it stores any registration token first.
        if (e.errorMessage.contains("FAILED_LOGIN")) {
            if (unsafeRegistrationToken != null && idToken != null) {
                // Sign-up runs in its own viewModelScope coroutine and is not awaited here.
                viewModelScope.launch {
                    continueThirdPartySignUp(idToken)
                }
            }
        } else {
            showError(R.string.generic_error_servers_are_busy)
        }
    } catch (error: GenericError) {
        when (error.errorCode) {
            20 -> {
                if (unsafeRegistrationToken != null && idToken != null) {
                    viewModelScope.launch {
                        continueThirdPartySignUp(idToken)
                    }
                }
            }
            else -> showError(
                error.errorMessageId ?: R.string.generic_error_servers_are_busy
            )
        }
    } catch (e: Throwable) {
        // Any failure that is neither a ServerError nor a GenericError lands here.
        showError(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
    }
}
