/*
 * Taps the country field of the store signup screen and picks the last row of the list dialog it
 * opens. The field must then show that row's text.
 */
package com.app.tgtg.activities.storesignup

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

class StoreSignupCountryFragmentTest : AppTest() {
    @Test
    fun countryFieldOpensTheListAndShowsTheChosenCountry() {
        val activity = Robolectric.buildActivity(StoreSignupActivity::class.java).setup().get()
        val field = activity.findViewById<TextView>(R.id.countryView)
        field.performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // The row view is built straight from the dialog's adapter at the last index, count minus
        // one.
        val row = list.adapter.getView(list.adapter.count - 1, null, list)
        row.performClick()
        assertEquals((row as TextView).text, field.text)
    }
}
