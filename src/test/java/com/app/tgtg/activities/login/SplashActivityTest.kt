/*
 * Runs SplashActivity against the test backend to check startup. It loads the user and settings
 * and then opens MainActivity or LoginActivity, or shows a retry button, depending on how the
 * calls end. ServiceLocator.baseUrl is pointed at a closed port or at a plain-text server to make
 * calls fail. It is then set back to the backend so that retries can succeed.
 */
package com.app.tgtg.activities.login

import android.view.View
import app.api.ServiceLocator
import auth.AuthManager
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.R
import config.SettingsManager
import loading.LoadingFragment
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
        // The terms URL is built from the backend's base URL, so this shows the settings came from
        // the running backend.
        assertEquals(backend.baseUrl + "terms", SettingsManager.instance.getSettings().termsUrl)
        // A stale access token with a good refresh token is renewed, and the start goes on.
        backend.list("sessions").last().asJsonObject.addProperty("accessToken", "stale")
        start()
        assertTrue(nextActivity() is MainActivity)
        assertEquals(backend.list("sessions").last().asJsonObject["accessToken"].asString, AuthManager.accessToken)
    }

    @Test
    fun loadingPlaysToItsMidpointAndAFailedUserFetchIsRetried() {
        signIn()
        // ServerSocket(0) picks a free port and use closes it at once, so connections to that port
        // are refused.
        ServiceLocator.baseUrl = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/"
        val splash = start().get()
        val loading = splash.supportFragmentManager.findFragmentById(R.id.loading) as LoadingFragment
        val animation = loading.binding.animationView
        // While the first call fails, the loading animation must stop at its midpoint, 0.5 within
        // 0.01.
        waitUntil { animation.progress > 0.49f && !animation.isAnimating }
        assertEquals(0.5f, animation.progress, 0.01f)
        // A tap on the stopped animation resets its progress to 0.
        animation.performClick()
        assertEquals(0f, animation.progress)
        waitUntil { loading.binding.btnRetry.visibility == View.VISIBLE }
        ServiceLocator.baseUrl = backend.baseUrl
        // With the backend reachable again, the retry must finish the start.
        loading.binding.btnRetry.performClick()
        assertTrue(nextActivity() is MainActivity)
    }

    @Test
    fun sslFailureRetriesOnceAndUnauthorizedLogsOut() {
        // The first attempt meets a server that answers TLS in plain text; the one retry finds the backend.
        val plain = ServerSocket(0)
        // The daemon thread reads one request and points baseUrl at the backend before it answers.
        // It then replies with plain HTTP bytes that the TLS handshake cannot parse, so the one
        // retry goes to the backend.
        thread(isDaemon = true) {
            plain.accept().use {
                it.getInputStream().read(ByteArray(4096))
                ServiceLocator.baseUrl = backend.baseUrl
                it.getOutputStream().write("HTTP/1.1 400\r\n\r\n".toByteArray())
            }
        }
        ServiceLocator.baseUrl = "https://127.0.0.1:${plain.localPort}/"
        start()
        waitUntil { SettingsManager.instance.getSettings().termsUrl != null }
        // Exactly one toast is shown for the SSL failure.
        assertEquals(1, ShadowToast.shownToastCount())
        // No user signed in, so even a successful start goes to LoginActivity.
        assertTrue(nextActivity() is LoginActivity)
        // Tokens the backend rejects make the start log out, which clears the stored access token.
        AuthManager.saveTokens("expired", "expired")
        start()
        assertTrue(nextActivity() is LoginActivity)
        assertEquals(null, AuthManager.accessToken)
    }
}
