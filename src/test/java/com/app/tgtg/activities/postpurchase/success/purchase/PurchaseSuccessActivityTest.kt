/*
 * Checks the post-purchase share screen. Each network button must either log an analytics event or
 * start a chooser for result, whose wrapped intent carries the share link or an image stream. The
 * close controls must finish the activity. A fresh activity is built before every test with the
 * share URL extra. shared takes the next chooser request off the shadow activity and keeps it in
 * chooser, so a later step can feed a result back. Instagram targets become resolvable once fake
 * resolve infos are registered on the shadow package manager before its button is tapped.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import app.databinding.PurchaseSuccessBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import java.time.Duration

class PurchaseSuccessActivityTest : AppTest() {
    lateinit var activity: PurchaseSuccessActivity
    /**
     * Set by shared; the twitter test reuses its intent to deliver the chooser result.
     */
    lateinit var chooser: IntentForResult

    @Before
    fun open() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PurchaseSuccessActivity::class.java)
            .putExtra(PurchaseSuccessActivity.EXTRA_SHARE_URL, URL)
        activity = Robolectric.buildActivity(PurchaseSuccessActivity::class.java, intent).setup().get()
    }

    /** The intent offered in the chooser started for result 123. */
    private fun shared(): Intent {
        // The wait only peeks, so the read on the next line still finds the same request and
        // consumes it.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(123, chooser.requestCode)
        // The chooser wraps the real share intent in EXTRA_INTENT, and callers inspect that inner
        // intent.
        return chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    /**
     * Registers two ACTION_SEND image handlers for the Instagram package, one per loop value.
     * "Story" gives a class name ending in StoryShareHandlerActivity; the second value adds no
     * prefix, giving ShareHandlerActivity. The sheet is then expected to show a target for each
     * one.
     */
    private fun openInstagramSheet(): android.app.Dialog {
        listOf("Story", "").forEach {
            shadowOf(activity.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_SEND).setType("image/*").setPackage("com.instagram.android"),
                ResolveInfo().apply {
                    nonLocalizedLabel = "Instagram"
                    activityInfo = ActivityInfo().apply {
                        packageName = "com.instagram.android"
                        name = "com.instagram.share.handleractivity.${it}ShareHandlerActivity"
                        applicationInfo = ApplicationInfo().apply { packageName = "com.instagram.android" }
                    }
                })
        }
        activity.binding.instagramButton.performClick()
        // The sheet opened by the click is the latest dialog.
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun facebookAndOtherShareTheLink() {
        activity.binding.facebookButton.performClick()
        // The Facebook share is checked only through the last analytics event's properties, and
        // shareStarted stays false after it.
        assertEquals(mapOf("Network" to "Facebook"), Analytics.events.last().second)
        assertEquals(false, activity.viewModel.shareStarted.value)
        activity.binding.otherButton.performClick()
        // The other button shares the plain URL as EXTRA_TEXT.
        assertEquals(URL, shared().getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun instagramSheetShowsInstalledTargets() {
        val sheet = openInstagramSheet()
        assertEquals(View.VISIBLE, sheet.findViewById<View>(com.app.tgtg.R.id.storyBox).visibility)
        assertEquals(View.VISIBLE, sheet.findViewById<View>(com.app.tgtg.R.id.feedBox).visibility)
    }

    @Test
    fun instagramStoryAndFeedShareTheImage() {
        val sheet = openInstagramSheet()
        sheet.findViewById<View>(com.app.tgtg.R.id.storyIcon).performClick()
        val story = shared()
        assertEquals("com.instagram.share.ADD_TO_STORY", story.action)
        assertNotNull(story.data)
        // Choosing a target dismisses the sheet, so the feed step opens it again.
        assertTrue(!sheet.isShowing)
        openInstagramSheet().findViewById<View>(com.app.tgtg.R.id.feedIcon).performClick()
        val feed = shared()
        // The feed target is the handler registered without the Story prefix.
        assertEquals("com.instagram.share.handleractivity.ShareHandlerActivity", feed.component!!.className)
        assertNotNull(feed.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun snapchatSharesTheImage() {
        activity.binding.snapchatButton.performClick()
        val intent = shared()
        assertEquals("com.snapchat.android.LandingPageActivity", intent.component!!.className)
        assertNotNull(intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun twitterGoesThroughChooserAndItsResultEndsTheShare() {
        activity.binding.twitterButton.performClick()
        assertEquals("com.twitter.android", shared().`package`)
        // The screen stays loading while the chooser is out. Delivering RESULT_OK for the same
        // intent through receiveResult is what clears it.
        assertEquals(true, activity.viewModel.isLoading.value)
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, null)
        assertEquals(false, activity.viewModel.isLoading.value)
    }

    @Test
    fun buttonsAppearAfterADelay() {
        // delayedView starts invisible and becomes visible once one second of looper time has
        // passed.
        assertEquals(View.INVISIBLE, activity.binding.delayedView.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, activity.binding.delayedView.visibility)
    }

    @Test
    fun eachExitClosesTheScreen() {
        // Each lambda picks one exit view from the current binding, and open rebuilds the activity
        // on every pass.
        listOf<(PurchaseSuccessBinding) -> View>({ it.closeButton }, { it.doneButton }, { it.continueText }).forEach {
            open()
            it(activity.binding).performClick()
            assertTrue(activity.isFinishing)
        }
    }

    private companion object {
        /**
         * Passed in as the share extra and expected back as EXTRA_TEXT.
         */
        const val URL = "https://example.com/orders/1001"
    }
}
