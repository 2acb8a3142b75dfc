/*
 * Opens the payment details screen twice for the signed-in user. The first time a saved card is
 * added to the backend, and the card's identifier is expected as the last text row with no dialog
 * shown. The second time the user's country code is set to one outside the list, and a dialog is
 * expected whose positive button finishes the activity.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import android.content.DialogInterface
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.R
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

class PaymentDetailActivityTest : AppTest() {
    @Test
    fun listedCountryShowsThePaymentMethodsAndAnUnlistedOneADialogWhoseOkCloses() {
        signIn()
        backend.list("savedPaymentMethods").add(backend.gson.toJsonTree(mapOf("userId" to "1", "paymentType" to "CREDITCARD", "cardIdentifier" to "card-1")))
        val listed = Robolectric.buildActivity(PaymentDetailActivity::class.java).setup().get()
        val content = listed.findViewById<LinearLayout>(R.id.screenContent)
        waitUntil { (content.getChildAt(content.childCount - 1) as? TextView)?.text == "card-1" }
        assertNull(ShadowDialog.getLatestDialog())
        // Only the second activity, built after this change, sees the new country code.
        backend.find("users", "userId", "1")!!.addProperty("countryCode", "XX")
        val activity = Robolectric.buildActivity(PaymentDetailActivity::class.java).setup().get()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
    }
}
