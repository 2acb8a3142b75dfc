package com.app.tgtg.activities.login

import android.view.View
import android.widget.EditText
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
import org.robolectric.shadows.ShadowToast
import testing.AppTest

class LoginActivityTest : AppTest() {
    private val login by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }

    private fun click(id: Int) = login.findViewById<View>(id).performClick()

    @Test
    fun onboardingRestartGoesBackToTheFirstPage() {
        val pager = login.findViewById<ViewPager2>(R.id.onboardingViewPager)
        pager.currentItem = 2
        click(R.id.restartButton)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun googleSignInEndsOnMainScreen() {
        GoogleSignIn.setLastSignedInAccount(GoogleSignInAccount("google-id-ada"))
        click(R.id.btnGoogle)
        assertTrue(nextActivity() is SplashActivity)
        assertTrue(nextActivity() is MainActivity)
        assertEquals("1", backend.find("sessions", "accessToken", AuthManager.accessToken)!!["userId"].asString)
    }

    @Test
    fun refusedFacebookLoginShowsItsMessageAndUnknownAccountSignsUp() {
        AccessToken.setCurrentAccessToken(AccessToken(""))
        click(R.id.btnFacebook)
        waitUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.generic_error_servers_are_busy) }
        AccessToken.setCurrentAccessToken(AccessToken("facebook-token-new"))
        click(R.id.btnFacebook)
        assertTrue(nextActivity() is SplashActivity)
        val user = backend.find("sessions", "accessToken", AuthManager.accessToken)!!["userId"].asString
        assertEquals("facebook-token-new", backend.find("users", "userId", user)!!["thirdParty"].asJsonObject["FACEBOOK"].asString)
    }

    @Test
    fun emailLinkLogsInOnceOpenedAndAnUnknownPollingShowsAnError() {
        fun sendEmailLink() {
            login.findViewById<EditText>(R.id.emailInput).setText("ada@example.com")
            click(R.id.btnEmailLogin)
            waitUntil { backend.list("pollings").size() == 1 }
        }
        sendEmailLink()
        backend.list("pollings").remove(0)
        waitUntil { ShadowToast.getTextOfLatestToast() == login.getString(R.string.generic_err_undefined_error) }
        sendEmailLink()
        backend.list("pollings")[0].asJsonObject.addProperty("opened", true)
        assertTrue(nextActivity() is SplashActivity)
        assertTrue(SessionManager.isLoggedIn())
    }
}
