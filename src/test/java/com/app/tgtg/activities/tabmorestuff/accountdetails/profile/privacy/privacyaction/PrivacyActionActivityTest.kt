/*
 * Tests the privacy actions screen: account deletion after a confirm dialog, and data export with
 * and without a stored email. open signs in and saves a UserData with the given id and email into
 * UserStore before building the screen, so each test chooses which stored user the screen acts
 * for. The export cases end either with a request recorded in the backend or with a toast and no
 * record.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.privacyaction

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.model.remote.UserData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import store.UserStore
import testing.AppTest
import java.time.Duration

class PrivacyActionActivityTest : AppTest() {
    /**
     * The defaults give user 1 with a stored email. email = null makes the screen ask for one, and
     * userId 2 gets the request refused.
     */
    private fun open(userId: String = "1", email: String? = "ada@example.com"): PrivacyActionActivity {
        signIn()
        UserStore.instance.save(UserData(userId = userId, email = email))
        return Robolectric.buildActivity(PrivacyActionActivity::class.java).setup().get()
    }

    private fun confirmDialog() =
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun deleteAccountAfterConfirmationEndsSession() {
        open().binding.btnDeleteAccount.performClick()
        confirmDialog()
        waitUntil { backend.find("users", "userId", "1") == null }
        // The backend keeps one delete request per call, holding only the user id.
        assertEquals("[{\"userId\":\"1\"}]", backend.list("deleteRequests").toString())
        waitUntil { shadowOf(App.instance).nextStartedActivity?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun requestDataWithoutAStoredEmailAsksForOneInPopupAndShowsAPassingConfirmation() {
        // Frames wait for the clock until the confirmation is seen.
        ShadowChoreographer.setPaused(true)
        val screen = open(email = null)
        screen.binding.btnRequestData.performClick()
        val popup = shadowOf(App.instance).latestPopupWindow.contentView
        // An incomplete address keeps the popup open and shows tvError instead of sending
        // anything.
        popup.findViewById<EditText>(R.id.etEmail).setText("ada@")
        popup.findViewById<View>(R.id.btnPositive).performClick()
        assertEquals(View.VISIBLE, popup.findViewById<View>(R.id.tvError).visibility)
        popup.findViewById<EditText>(R.id.etEmail).setText("ada@example.org")
        popup.findViewById<View>(R.id.btnPositive).performClick()
        waitUntil { backend.list("exportRequests").toString() == "[{\"userId\":\"1\",\"email\":\"ada@example.org\"}]" }
        val banner = screen.findViewById<View>(R.id.requestedBanner)
        waitUntil { banner.visibility == View.VISIBLE }
        // Once frames run again, five seconds of looper time let the banner hide itself.
        ShadowChoreographer.setPaused(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun validStoredEmailIsConfirmedInDialogAndOtherUsersDataIsRefused() {
        open(userId = "2").binding.btnRequestData.performClick()
        confirmDialog()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        // The toast alone shows that a response came back; the empty exportRequests list proves
        // nothing was stored for user 2.
        assertEquals(0, backend.list("exportRequests").size())
    }
}
