/*
 * Checks the contact form for a signed-in user. Sending a message stores a support request with
 * the topic from the extras and finishes with result 1001. With an order, the auto refund screen
 * is launched for result and its voucher choice is stored; passing 1002 back then closes the form
 * with the same code. open builds the form with a fixed topic and an optional order extra.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.Order
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppTest

class ContactUsActivityTest : AppTest() {
    @Before
    fun user() = signIn()

    private fun open(order: Order? = null) = Robolectric.buildActivity(ContactUsActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), ContactUsActivity::class.java)
            .putExtra(ContactUsActivity.EXTRA_TOPIC, "how_does_tgtg_work").putExtra(ChooseTopicActivity.EXTRA_ORDER, order)
    ).setup().get()

    @Test
    fun sendsRequestAndClosesWith1001() {
        val activity = open()
        activity.findViewById<EditText>(R.id.etMessage).setText("Where is my bag?")
        activity.findViewById<View>(R.id.btnSend).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(1001, shadowOf(activity).resultCode)
        assertEquals("how_does_tgtg_work", backend.list("supportRequests")[0].asJsonObject["topic"].asString)
    }

    @Test
    fun refundChoiceClosesBothWith1002() {
        val activity = open(Order(orderId = "o1"))
        activity.findViewById<View>(R.id.btnAutoRefund).performClick()
        // The auto refund screen is built with the exact intent the form started, so it sees the
        // same order.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        val refund = Robolectric.buildActivity(AutoRefundActivity::class.java, request).setup().get()
        refund.findViewById<View>(R.id.btnRefundVoucher).performClick()
        waitUntil { refund.isFinishing }
        assertEquals("VOUCHER", backend.list("refundChoices")[0].asJsonObject["refundChoice"].asString)
        // Robolectric doesn't route the refund screen's result back, so receiveResult hands 1002
        // to the form directly.
        shadowOf(activity).receiveResult(request, 1002, null)
        assertEquals(1002, shadowOf(activity).resultCode)
        assertEquals(true, activity.isFinishing)
    }
}
