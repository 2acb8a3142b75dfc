package com.app.tgtg.activities.main.fragments.manufacturers.order

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.app.tgtg.model.remote.order.OrderState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

class ManufacturerOrderActivityTest : AppTest() {
    @Test
    fun collectedAnswerRedeemsAndReturns130() {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), ManufacturerOrderActivity::class.java).putExtra("orderId", "1005")
        val activity = Robolectric.buildActivity(ManufacturerOrderActivity::class.java, intent).setup().get()
        waitUntil { activity.lastOrderState == OrderState.UNREDEEMED }
        assertEquals("UNREDEEMED", activity.binding.statusText.text.toString())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { activity.lastOrderState == OrderState.REDEEMED }
        assertEquals("REDEEMED", activity.binding.statusText.text.toString())
        assertEquals("REDEEMED", backend.find("orders", "orderId", "1005")!!["state"].asString)
        assertEquals(130, shadowOf(activity).resultCode)
    }
}
