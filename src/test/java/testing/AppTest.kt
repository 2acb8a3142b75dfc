package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.app.tgtg.App
import app.api.ServiceLocator
import auth.AuthManager
import backend.Backend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Base of the app's tests: the backend replacement runs in-process, and the app's selected server points at it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: Backend

    @Before
    fun startBackend() {
        backend = Backend().start()
        ServiceLocator.baseUrl = backend.baseUrl
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    /** Runs the main looper until the condition holds; the app's backend calls finish on other threads. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /** Waits until the app starts another screen, and opens it as Android would. */
    fun nextActivity(): Activity {
        var next: Intent? = null
        waitUntil { shadowOf(App.instance).nextStartedActivity.also { next = it } != null }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
    }

    /** Signs a seeded user in, leaving the session stored as a completed login does. */
    fun signIn(userId: String = "1") {
        val session = backend.issueTokens(userId)
        AuthManager.saveTokens(session["accessToken"].asString, session["refreshToken"].asString)
    }
}
