/*
 * Checks that turning on push notifications saves the user even though the session's access token
 * no longer matches. The test expects both the backend user record and UserStore to end with
 * wantsPushNotifications true.
 */
package app.user

import android.widget.LinearLayout
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.notificationsettings.NotificationSettingsActivity
import org.junit.Test
import org.robolectric.Robolectric
import store.UserStore
import testing.AppTest

class RefreshUserTest : AppTest() {
    @Test
    fun pushSwitchSavesTheUserAfterRenewingAStaleToken() {
        signIn()
        backend.list("sessions")[0].asJsonObject.addProperty("accessToken", "stale")
        val activity = Robolectric.buildActivity(NotificationSettingsActivity::class.java).setup().get()
        val content = activity.findViewById<LinearLayout>(R.id.screenContent)
        // The push switch is taken to be the last child of the screen content.
        content.getChildAt(content.childCount - 1).performClick()
        waitUntil { backend.find("users", "userId", "1")!!["wantsPushNotifications"]?.asBoolean == true }
        waitUntil { UserStore.instance.user?.wantsPushNotifications() == true }
    }
}
