/*
 * Checks that starting tracking for the login screen attaches an observer to its Google button,
 * with that view mapped to the activity's local class name.
 */
package app.ui.listeners

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class DeferredActionRunnableTest : AppTest() {
    @Test
    fun suggestedEventsObserverAttachesToTextButtons() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        mb.e_2(login).startTracking()
        waitUntil { mb.g_2.a_2.attached.isNotEmpty() }
        assertEquals(login.localClassName, mb.g_2.a_2.attached[login.findViewById<View>(R.id.btnGoogle)])
    }
}
