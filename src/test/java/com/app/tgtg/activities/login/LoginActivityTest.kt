/*
 * Tests the login screen's sign-in paths against the test backend: Google, Facebook and email link
 * logins, plus the onboarding pager and the timed error banner and email-sent text. Social logins
 * are steered by setting the SDK's current account or token before a button tap, and an empty
 * Facebook token leads to the busy-servers banner. Successful logins are followed through
 * nextActivity(), first to SplashActivity and then to MainActivity, and the session's user is
 * looked up by AuthManager's access token. Animation timing is controlled with frames().
 */
package com.app.tgtg.activities.login

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.util.SessionManager
import auth.AuthManager
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import testing.AppTest
import java.time.Duration

class LoginActivityTest : AppTest() {
    private val login by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }

    private fun click(id: Int) = login.findViewById<View>(id).performClick()

    /**
     * Compares the banner text, so it waits for one specific message. Login results come back
     * asynchronously, which is why it waits instead of asserting.
     */
    private fun bannerShows(message: Int) =
        waitUntil { login.findViewById<TextView>(R.id.errorBannerText).text.toString() == login.getString(message) }

    /** Paused, animation frames wait for the clock, so what shows is seen before it fades; unpaused, 5 s of frames run. */
    private fun frames(paused: Boolean) {
        ShadowChoreographer.setPaused(paused)
        if (!paused) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
    }

    @Test
    fun errorBannerHidesAfterThreeSecondsOrAtATapAndTheLinkSentBarAfterThree() {
        // Frames are paused first, so the banner stays visible long enough to be checked.
        frames(paused = true)
        AccessToken.setCurrentAccessToken(AccessToken(""))
        click(R.id.btnFacebook)
        bannerShows(R.string.generic_error_servers_are_busy)
        val banner = login.findViewById<View>(R.id.errorBanner)
        assertEquals(View.VISIBLE, banner.visibility)
        // Five seconds of frames pass the three-second hide. Alpha back at 1 shows that the fade
        // is reset once the banner is hidden, ready for the next show.
        frames(paused = false)
        assertEquals(View.GONE, banner.visibility)
        assertEquals(1f, banner.alpha)
        frames(paused = true)
        click(R.id.btnFacebook)
        waitUntil { banner.visibility == View.VISIBLE }
        // A tap hides the banner at once, without running any frames.
        banner.performClick()
        assertEquals(View.GONE, banner.visibility)
        login.findViewById<EditText>(R.id.emailInput).setText("ada@example.com")
        click(R.id.btnEmailLogin)
        val sent = login.findViewById<TextView>(R.id.emailSentText)
        waitUntil { sent.visibility == View.VISIBLE }
        assertEquals(login.getString(R.string.login_email_sent), sent.text.toString())
        // Five seconds also pass the three seconds of the email-sent text. That text ends
        // INVISIBLE, while the banner ends GONE.
        frames(paused = false)
        assertEquals(View.INVISIBLE, sent.visibility)
    }

    @Test
    fun onboardingRestartGoesBackToTheFirstPage() {
        val pager = login.findViewById<ViewPager2>(R.id.onboardingViewPager)
        // Jumping straight to page 2 checks that restart goes back to 0 from a later page.
        pager.currentItem = 2
        click(R.id.restartButton)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun googleSignInEndsOnMainScreen() {
        // The backend links this Google id to user 1, which the last assertion checks through the
        // session that the login created.
        GoogleSignIn.setLastSignedInAccount(GoogleSignInAccount("google-id-ada"))
        click(R.id.btnGoogle)
        // Two activities are expected in order: the splash screen, then the main screen that it
        // starts.
        assertTrue(nextActivity() is SplashActivity)
        assertTrue(nextActivity() is MainActivity)
        assertEquals("1", backend.find("sessions", "accessToken", AuthManager.accessToken)!!["userId"].asString)
    }

    @Test
    fun refusedFacebookLoginShowsItsMessageAndUnknownAccountSignsUp() {
        AccessToken.setCurrentAccessToken(AccessToken(""))
        click(R.id.btnFacebook)
        bannerShows(R.string.generic_error_servers_are_busy)
        // A token the backend does not know yet makes the login sign up a new user, whose
        // thirdParty record keeps the Facebook token.
        AccessToken.setCurrentAccessToken(AccessToken("facebook-token-new"))
        click(R.id.btnFacebook)
        assertTrue(nextActivity() is SplashActivity)
        val user = backend.find("sessions", "accessToken", AuthManager.accessToken)!!["userId"].asString
        assertEquals("facebook-token-new", backend.find("users", "userId", user)!!["thirdParty"].asJsonObject["FACEBOOK"].asString)
    }

    @Test
    fun emailLinkLogsInOnceOpenedAndAnUnknownPollingShowsAnError() {
        // Sends the link request and waits until the backend holds exactly one polling entry.
        fun sendEmailLink() {
            login.findViewById<EditText>(R.id.emailInput).setText("ada@example.com")
            click(R.id.btnEmailLogin)
            waitUntil { backend.list("pollings").size() == 1 }
        }
        sendEmailLink()
        // Deleting the polling makes the app's next poll fail with the generic error banner.
        backend.list("pollings").remove(0)
        bannerShows(R.string.generic_err_undefined_error)
        sendEmailLink()
        // Marking the polling as opened lets the next poll complete the login.
        backend.list("pollings")[0].asJsonObject.addProperty("opened", true)
        assertTrue(nextActivity() is SplashActivity)
        assertTrue(SessionManager.isLoggedIn())
    }
}
