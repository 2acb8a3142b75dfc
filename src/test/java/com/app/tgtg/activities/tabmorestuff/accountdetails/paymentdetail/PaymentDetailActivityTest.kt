package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

class PaymentDetailActivityTest : AppTest() {
    @Test
    fun unsupportedCountryShowsDialogWhoseOkCloses() {
        signIn()
        backend.find("users", "userId", "1")!!.addProperty("countryId", "XX")
        val activity = Robolectric.buildActivity(PaymentDetailActivity::class.java).setup().get()
        waitUntil { ShadowDialog.getLatestDialog() != null }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { activity.isFinishing }
    }
}
