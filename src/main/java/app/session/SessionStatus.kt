package app.session

import app.util.SessionManager

/**
 * Who is using the app: a signed-in user, or a guest whose session has no user account.
 */
object SessionStatus {
    fun isLoggedIn(): Boolean = SessionManager.isLoggedIn() && SessionManager.getUserData().userId != null

    fun isGuest(): Boolean = SessionManager.isLoggedIn() && SessionManager.getUserData().userId == null
}
