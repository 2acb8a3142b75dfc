/*
 * Tests that each button of the cookie consent sheet, which MainActivity adds under the tag
 * "cookieConsent", stores the matching consent, records an "Opt_In" analytics value and stops the
 * sheet from showing again.
 */
package consent

import analytics.Analytics
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import testing.AppTest

class CookieConsentSheetTest : AppTest() {
    private fun clickOnSheet(button: Int): CookieConsentSheet {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val sheet = main.supportFragmentManager.findFragmentByTag("cookieConsent") as CookieConsentSheet
        sheet.requireView().findViewById<View>(button).performClick()
        // A click only starts the dismissal, so the main looper is run until the fragment is
        // removing or already detached.
        waitUntil { sheet.isRemoving || !sheet.isAdded }
        return sheet
    }

    /**
     * Reads the "Opt_In" entry of the last recorded analytics event.
     */
    private fun lastOptIn() = Analytics.events.last().second["Opt_In"]

    @Test
    fun acceptAllSavesEveryConsent() {
        clickOnSheet(R.id.acceptAllButton)
        assertTrue(ConsentManager.current().basicDataCollection && ConsentManager.current().marketingDataCollection)
        assertEquals("Everything", lastOptIn())
        assertFalse(CookieConsentSheet.shouldShow())
    }

    @Test
    fun necessaryOnlyRejectsOptionalConsents() {
        clickOnSheet(R.id.necessaryButton)
        assertFalse(ConsentManager.current().basicDataCollection)
        assertEquals("Necessary", lastOptIn())
        assertFalse(CookieConsentSheet.shouldShow())
    }

    @Test
    fun closeOptsOutAndIsNotShownAgain() {
        clickOnSheet(R.id.closeButton)
        assertEquals("Dismissed", lastOptIn())
        // Closing saves no consent at all, yet the sheet still must not show again.
        assertFalse(ConsentManager.isSaved() || CookieConsentSheet.shouldShow())
    }
}
