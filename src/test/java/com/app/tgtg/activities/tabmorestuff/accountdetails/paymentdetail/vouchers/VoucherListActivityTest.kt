/*
 * Covers the voucher list, its detail screen and the add-voucher screen for a user signed in
 * before each test. The list is the second child of screenContent and is used only once position 1
 * has a bound holder, so both seeded vouchers are on screen. The detail screen is built from the
 * intent the list started. Adding expects the backend to reject one code and accept another.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers

import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.AppTest

class VoucherListActivityTest : AppTest() {
    @Before
    fun user() = signIn()

    /**
     * Waiting on position 1 rather than 0 ensures both rows the tests read are laid out.
     */
    private fun rows(activity: VoucherListActivity): RecyclerView {
        val list = activity.findViewById<LinearLayout>(R.id.screenContent).getChildAt(1) as RecyclerView
        waitUntil { list.findViewHolderForAdapterPosition(1) != null }
        return list
    }

    @Test
    fun rowsShowNameAndDimInactive() {
        val list = rows(Robolectric.buildActivity(VoucherListActivity::class.java).setup().get())
        val active = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Welcome voucher", active.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(1f, active.alpha)
        // The second row is the inactive voucher, drawn at 0.7 alpha against 1 for an active one.
        assertEquals(0.7f, list.findViewHolderForAdapterPosition(1)!!.itemView.alpha)
    }

    @Test
    fun rowOpensDetailWithPopup() {
        val list = rows(Robolectric.buildActivity(VoucherListActivity::class.java).setup().get())
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(list.context as VoucherListActivity).nextStartedActivity
        val detail = Robolectric.buildActivity(VoucherDetailActivity::class.java, intent).setup().get()
        val content = detail.findViewById<LinearLayout>(R.id.screenContent)
        // The detail content is ready once it holds two children: the title and a tappable view
        // that opens a popup.
        waitUntil { content.childCount == 2 }
        assertEquals("Welcome voucher", (content.getChildAt(0) as TextView).text.toString())
        content.getChildAt(1).performClick()
        val popup = shadowOf(detail.application).latestPopupWindow
        popup.contentView.findViewById<android.view.View>(R.id.closeButton).performClick()
        assertFalse(popup.isShowing)
    }

    @Test
    fun addVoucherFocusesCodeAndAddsIt() {
        val add = Robolectric.buildActivity(AddVoucherActivity::class.java).setup().get()
        waitUntil { add.binding.voucherCodeInput.hasFocus() }
        // "nope" produces a toast and leaves the screen open; "save5" is then accepted and closes
        // it.
        add.binding.voucherCodeInput.setText("nope")
        add.binding.btnAddVoucher.performClick()
        waitUntil { ShadowToast.getLatestToast() != null }
        add.binding.voucherCodeInput.setText("save5")
        add.binding.btnAddVoucher.performClick()
        waitUntil { add.isFinishing }
        assertTrue(backend.list("vouchers").any { it.asJsonObject["name"].asString == "5 off your next bag" })
    }
}
