/*
 * Starts from full consent and opens the tracking consent screen. Expanding the first section
 * leaves seven children, and the third child opens the detail screen. The second accepts only
 * necessary tracking: this clears basic and marketing collection, saves the choice, finishes the
 * screen and logs Opt_In as Necessary.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import analytics.Analytics
import android.view.ViewGroup
import com.app.tgtg.R
import consent.ConsentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import trackingconsent.ConsentState

class TrackingConsentActivityTest : AppTest() {
    @Test
    fun necessarySectionDetailsLinkAndOnlyNecessaryRejectsTheRest() {
        // All three flags start true, so any false value afterwards comes from the screen.
        ConsentManager.accept(ConsentState(true, true, true, 0, 0))
        val activity = Robolectric.buildActivity(TrackingConsentActivity::class.java).setup().get()
        val sections = activity.findViewById<ViewGroup>(R.id.screenContent)
        sections.getChildAt(0).performClick()
        assertEquals(7, sections.childCount)
        sections.getChildAt(2).performClick()
        assertEquals(TrackingConsentDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        sections.getChildAt(1).performClick()
        assertFalse(ConsentManager.current().basicDataCollection || ConsentManager.current().marketingDataCollection)
        assertTrue(ConsentManager.isSaved() && activity.isFinishing)
        assertEquals("Necessary", Analytics.events.last().second["Opt_In"])
    }
}
