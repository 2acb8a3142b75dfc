/*
 * Exercises the help desk topic screen. Tapping a topic opens an AlertDialog listing its
 * questions, and tapping a question opens a HelpDialog. That dialog's secondary button closes it,
 * and ContactUsActivity is started after a delay.
 */
package com.app.tgtg.activities.helpdesk.ui

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.listeners.HelpDialog
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import java.time.Duration

class ChooseTopicActivityTest : AppTest() {
    /**
     * Lazy, so the activity is built on first use and every helper in a test shares that one
     * instance.
     */
    private val activity by lazy { Robolectric.buildActivity(ChooseTopicActivity::class.java).setup().get() }

    private fun pick(topic: Int): AlertDialog {
        activity.findViewById<View>(topic).performClick()
        // The cast fails if the topic tap opened no dialog or a dialog of another kind.
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun topicsListTheirQuestionsAndBackCloses() {
        assertEquals(12, pick(R.id.topicHowItWorks).listView.adapter.count)
        assertEquals(5, pick(R.id.topicSignUp).listView.adapter.count)
        activity.findViewById<View>(R.id.btnBack).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun helpDialogContactButtonClosesThenOpensContactUs() {
        pick(R.id.topicHowItWorks).listView.performItemClick(null, 0, 0)
        val help = ShadowDialog.getLatestDialog() as HelpDialog
        help.findViewById<View>(R.id.btnHelpSecondary).performClick()
        assertFalse(help.isShowing)
        // 300 ms of simulated main-looper time run before the started intent is read, so the
        // delayed start of the contact screen has taken place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(ContactUsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
