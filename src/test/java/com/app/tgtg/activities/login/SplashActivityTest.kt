package com.app.tgtg.activities.login

import app.api.ServiceLocator
import auth.AuthManager
import com.app.tgtg.activities.main.MainActivity
import config.SettingsManager
import java.net.ServerSocket
import kotlin.concurrent.thread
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
        assertEquals(backend.baseUrl + "terms", SettingsManager.instance.getSettings().termsUrl)
    }

    @Test
    fun sslFailureRetriesOnceAndUnauthorizedLogsOut() {
        // The first attempt meets a server that answers TLS in plain text; the one retry finds the backend.
        val plain = ServerSocket(0)
        thread(isDaemon = true) { while (true) plain.accept().use { it.getInputStream().read(ByteArray(4096)); it.getOutputStream().write("HTTP/1.1 400\r\n\r\n".toByteArray()) } }
        ServiceLocator.baseUrl = "https://127.0.0.1:${plain.localPort}/"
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
