package app.login.continuations

import app.api.ServerError
import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.model.remote.user.response.LoginResponse

/**
 * A reply with both tokens starts the session. A reply without them is a failed login: its
 * registration token, if any, is kept for a sign-up, and a FAILED_LOGIN ServerError is thrown.
 */
fun LoginViewModel.validateLoginResponse(response: LoginResponse) {
    if (response.accessToken == null || response.refreshToken == null) {
        unsafeRegistrationToken = response.unsafeRegistrationToken
        throw ServerError(200, "FAILED_LOGIN")
    }
    session.startSession(response)
}
