/*
 * Drives the feedback sheet as a signed-in user would: the More tab's feedback entry opens it, a
 * rating is picked, and sending it is checked on the test backend, in the user settings and by the
 * sheet closing. The session's access token is spoiled before sending, so the rating only arrives
 * if the request gets through a token renewal.
 */
package app.checkout

import android.os.Looper
import android.view.View
import app.settings.Settings
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import store.UserStore
import testing.AppTest
import java.time.Duration

class UserFeedbackBottomSheetTest : AppTest() {
    @Test
    fun happyRatingFromTheMoreTabIsSentAfterTokenRenewalStoredAndSheetCloses() {
        signIn()
        UserStore.instance.save(UserData(userId = "1"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMore).performClick()
        waitUntil { main.findViewById<View>(R.id.miFeedback) != null }
        main.findViewById<View>(R.id.miFeedback).performClick()
        val sheet = ShadowDialog.getLatestDialog() as UserFeedbackBottomSheet
        // Neutral is picked first so that the checks below show that choosing happy switches the
        // neutral icon back to its default drawable.
        sheet.binding.neutralButton.performClick()
        sheet.binding.happyButton.performClick()
        assertEquals(R.drawable.ic_user_feedback_happy_selected, shadowOf(sheet.binding.happyButton.binding.icon.drawable).createdFromResId)
        assertEquals(R.drawable.ic_user_feedback_neutral_default, shadowOf(sheet.binding.neutralButton.binding.icon.drawable).createdFromResId)
        backend.list("sessions")[0].asJsonObject.addProperty("accessToken", "expired")
        sheet.binding.actionButton.performClick()
        waitUntil { sheet.binding.resultView.visibility == View.VISIBLE }
        assertEquals("HAPPY", backend.list("feedback")[0].asJsonObject["feedbackRating"].asString)
        assertEquals("DEFAULT_menu", Settings.usersettings.getString("1_sentFeedback", null))
        // Three seconds pass on the main looper so that the sheet's delayed close can run before
        // isShowing is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(sheet.isShowing)
    }
}
