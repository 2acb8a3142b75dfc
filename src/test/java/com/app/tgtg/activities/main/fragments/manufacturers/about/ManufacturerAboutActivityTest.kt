/*
 * Walks the manufacturer about pager: next moves to page 1 and reset returns to page 0. Done then
 * records ACTION_ONBOARDING_COMPLETED as the latest analytics event and finishes the activity.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.about

import analytics.Analytics
import analytics.TrackingEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class ManufacturerAboutActivityTest : AppTest() {
    @Test
    fun pagesGoOnAndBackAndDoneEndsTheOnboarding() {
        val a = Robolectric.buildActivity(ManufacturerAboutActivity::class.java).setup().get()
        val b = a.binding!!
        b.nextButton.performClick()
        assertEquals(1, b.aboutViewPager.currentItem)
        b.resetButton.performClick()
        assertEquals(0, b.aboutViewPager.currentItem)
        b.doneButton.performClick()
        // last() throws if no event was tracked.
        assertEquals(TrackingEvent.ACTION_ONBOARDING_COMPLETED, Analytics.events.last().first)
        assertTrue(a.isFinishing)
    }
}
