package app.checkout

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.settings.Settings
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.feedback.FeedbackContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import store.UserStore
import testing.AppTest
import java.time.Duration

class UserFeedbackBottomSheetTest : AppTest() {
    @Test
    fun happyRatingIsSentAfterTokenRenewalStoredAndSheetCloses() {
        signIn()
        UserStore.instance.save(UserData(userId = "1"))
        val sheet = UserFeedbackBottomSheet(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), FeedbackContext.DEFAULT, "menu")
        sheet.show()
        sheet.binding.neutralButton.performClick()
        sheet.binding.happyButton.performClick()
        assertEquals(R.drawable.ic_user_feedback_happy_selected, shadowOf(sheet.binding.happyButton.binding.icon.drawable).createdFromResId)
        assertEquals(R.drawable.ic_user_feedback_neutral_default, shadowOf(sheet.binding.neutralButton.binding.icon.drawable).createdFromResId)
        backend.list("sessions")[0].asJsonObject.addProperty("accessToken", "expired")
        sheet.binding.actionButton.performClick()
        waitUntil { sheet.binding.resultView.visibility == View.VISIBLE }
        assertEquals("HAPPY", backend.list("feedback")[0].asJsonObject["feedbackRating"].asString)
        assertEquals("DEFAULT_menu", Settings.usersettings.getString("1_sentFeedback", null))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(sheet.isShowing)
    }
}
