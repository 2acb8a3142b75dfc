/*
 * Checks that MainActivity's startup calls recover when the backend no longer accepts the stored
 * access token, and that AuthManager ends up holding the session's current token.
 */
package auth

import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class AuthManagerTest : AppTest() {
    @Test
    fun expiredTokenIsRefreshedAndTheCallRetried() {
        signIn()
        // The server no longer knows the app's access token.
        val session = backend.list("sessions")[0].asJsonObject.apply { addProperty("accessToken", "replaced") }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The favourites badge becoming visible is the sign that the call behind it succeeded
        // after the refresh.
        waitUntil { main.getBottomNavView().getBadge(R.id.tabFavorites)?.isVisible == true }
        assertEquals(session["accessToken"].asString, AuthManager.accessToken)
    }
}
