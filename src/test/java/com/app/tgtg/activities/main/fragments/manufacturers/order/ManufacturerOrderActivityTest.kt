/*
 * Follows an unredeemed manufacturer order from OrderListActivity into ManufacturerOrderActivity,
 * which shows the order's state, then confirms the collected dialog. The order must become
 * REDEEMED both on screen and in the backend, and the activity must set result code 130.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.order

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmorestuff.orderList.OrderListActivity
import com.app.tgtg.model.remote.order.OrderState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.AppTest

class ManufacturerOrderActivityTest : AppTest() {
    @Test
    fun openedFromTheOrderListItsCollectedAnswerRedeemsAndReturns130() {
        signIn()
        val orders = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        // The order list is expected to be the first child of the content view, and each row a
        // TextView.
        val list = orders.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        waitUntil { list.children.any { (it as TextView).text == "Pantry Goods (UNREDEEMED)" } }
        list.children.first { (it as TextView).text == "Pantry Goods (UNREDEEMED)" }.performClick()
        // The row starts the order screen for a result, so the intent is read from the for-result
        // stack and passed into the built activity.
        val intent = shadowOf(orders).nextStartedActivityForResult.intent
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
