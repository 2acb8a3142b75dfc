/*
 * Runs one flow through the order list. It waits for six rows and checks their labels, then checks
 * that the divider under the last row is inset 16 dp on both sides. Finally it taps a
 * not-collected order and hands back result 131 to see the auto refund screen started.
 */
package com.app.tgtg.activities.tabmorestuff.orderList

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ListDividerDecoration
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.AppTest
import java.time.Duration

class OrderListActivityTest : AppTest() {
    @Test
    fun listsOrdersWithInsetDividersAndOpensRefundOfNotCollectedOrder() {
        signIn()
        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        // Each pass advances the looper 50 ms before checking, so posted work can run between
        // checks.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); list.childCount == 6 }
        assertEquals("Corner Bakery (CAPTURED)", (list.getChildAt(0) as TextView).text.toString())
        assertEquals("Corner Bakery (UNREDEEMED)", (list.getChildAt(2) as TextView).text.toString())
        val decoration = list.getItemDecorationAt(0) as ListDividerDecoration
        decoration.onDraw(Canvas(), list, RecyclerView.State())
        // divider is a private field, read by reflection after onDraw has set its bounds for the
        // last drawn child.
        val divider = ListDividerDecoration::class.java.getDeclaredField("divider").apply { isAccessible = true }
            .get(decoration) as Drawable
        // At density 2.0, for example, this gives an inset of 32 px on each side.
        val inset = (16 * activity.resources.displayMetrics.density).toInt()
        assertEquals(Rect(inset, list.getChildAt(5).bottom, list.width - inset, list.getChildAt(5).bottom + divider.intrinsicHeight), divider.bounds)
        list.getChildAt(2).performClick()
        val shadow = shadowOf(activity)
        val opened = shadow.nextStartedActivityForResult
        assertEquals("1004", opened.intent.getStringExtra("orderId"))
        // 131 with the order id is the result the order screen sets after a not-collected answer.
        shadow.receiveResult(opened.intent, 131, Intent().putExtra("orderId", "1004"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AutoRefundActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
    }
}
