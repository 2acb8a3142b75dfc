package com.app.tgtg.activities.login

import app.api.ServiceLocator
import auth.AuthManager
import com.app.tgtg.activities.main.MainActivity
import config.SettingsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import store.UserStore
import testing.AppTest

class SplashActivityTest : AppTest() {
    private fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup()

    @Test
    fun fetchesStartupDataThenOpensMainScreen() {
        signIn()
        start()
        assertTrue(nextActivity() is MainActivity)
        assertEquals("Ada Lovelace", UserStore.instance.user?.name)
        assertEquals("https://example.com/terms", SettingsManager.instance.getSettings().termsUrl)
    }

    @Test
    fun sslFailureRetriesOnceAndUnauthorizedLogsOut() {
        // The first attempt meets TLS on a plain port; the one retry then finds the server again.
        ServiceLocator.baseUrl = backend.baseUrl.replace("http:", "https:")
        start()
        ServiceLocator.baseUrl = backend.baseUrl
        waitUntil { SettingsManager.instance.getSettings().termsUrl != null }
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(nextActivity() is LoginActivity)
        AuthManager.saveTokens("expired", "expired")
        start()
        assertTrue(nextActivity() is LoginActivity)
        assertEquals(null, AuthManager.accessToken)
    }
}
