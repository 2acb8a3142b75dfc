/*
 * Drives the order screen through Robolectric against the test backend's stored records. Each test
 * signs in, opens the screen for one order id and acts on its views or dialogs. It then waits for
 * the adapter's order state, the stored record or the activity's result code to change. The
 * helpers share the lateinit activity field, so open must run before idle, waitFor or rateTwoStars
 * use it. Pickup countdowns and dialog steps only move forward when idle advances the main
 * looper's clock.
 */
package com.app.tgtg.activities.orderview

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.settings.Settings
import com.app.tgtg.R
import com.app.tgtg.model.remote.order.OrderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.AppTest
import java.time.Duration
import java.time.Instant

class OrderActivityTest : AppTest() {
    /**
     * Set by open and reassigned on each call, so a test that opens a second order loses its
     * handle on the first.
     */
    lateinit var activity: OrderActivity

    /**
     * Signs in before the activity is built with the id under the "orderId" extra. The wait ends
     * on either outcome: an order in the adapter, or a finishing activity, which
     * failuresAreToldAndNotKept expects for id 9999. The last idle lets work posted after loading,
     * such as a dialog, run.
     */
    private fun open(orderId: String) {
        signIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderActivity::class.java).putExtra("orderId", orderId)
        activity = Robolectric.buildActivity(OrderActivity::class.java, intent).setup().get()
        waitUntil { activity.adapter.order != null || activity.isFinishing }
        idle()
    }

    /**
     * Advances the main looper clock by ms (1.5 s by default), running every task due in that
     * span; one test passes 121 minutes to reach a timed update.
     */
    private fun idle(ms: Long = 1500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Returns the live backend record, and the !! fails the test at once if the id isn't seeded.
     * Some tests edit this object in place to change what later calls see.
     */
    private fun order(id: String) = backend.find("orders", "orderId", id)!!

    /**
     * Keeps waiting while the adapter has no order or a different state.
     */
    private fun waitFor(state: OrderState) = waitUntil { activity.adapter.order?.state == state }

    @Test
    fun paidOrderCountsDownAndCancelReturns123() {
        // Written before open builds the activity, so setup already sees the flag set.
        Settings.appSettings.edit().putBoolean("_googlePlayAvailable", true).apply()
        open("1002")
        assertEquals(3, activity.adapter.sections.size)
        val collect = activity.findViewById<Button>(R.id.tapToCollectBtn)
        assertFalse(collect.isEnabled)
        // Formatting the string with an empty argument yields just its prefix, so the check holds
        // whatever countdown text follows.
        assertTrue(collect.text.startsWith(activity.getString(R.string.order_pickup_starts_in, "")))
        activity.actionsSection.findCachedViewById(R.id.btnCancel)!!.performClick()
        waitFor(OrderState.REFUNDED_OR_CANCELLED)
        assertEquals(123, shadowOf(activity).resultCode)
    }

    @Test
    fun tapToCollectRedeemsOnTheBackend() {
        open("1001")
        activity.findViewById<Button>(R.id.tapToCollectBtn).performClick()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tapToCollectView).visibility)
        val redeemer = activity.findViewById<OrderRedeemer>(R.id.orderRedeemer)
        // Setting progress alone fires no touch callback, so the shadow's listener is called
        // directly to simulate releasing the slider at 100.
        redeemer.progress = 100
        shadowOf(redeemer).onSeekBarChangeListener.onStopTrackingTouch(redeemer)
        waitFor(OrderState.REDEEMED)
        // Checks the backend record as well as the UI, so the redeem must have reached the server.
        assertEquals("REDEEMED", order("1001")["state"].asString)
        assertEquals(130, shadowOf(activity).resultCode)
    }

    @Test
    fun statusCardLosesCancelNoteWhenPickupStarts() {
        open("1002")
        val status = activity.statusSection.value
        assertEquals(View.VISIBLE, status.findCachedViewById(R.id.cancelOrderHelpText)!!.visibility)
        // The stored intervalStart moves one minute into the past; the clock then jumps 121
        // minutes, and the test waits only for pickupStarted to turn true.
        order("1002")["pickupInterval"].asJsonObject.addProperty("intervalStart", Instant.now().minusSeconds(60).toString())
        idle(Duration.ofMinutes(121).toMillis())
        waitUntil { activity.pickupStarted }
        idle()
        assertEquals(View.VISIBLE, status.findCachedViewById(R.id.btnNeedHelp)!!.visibility)
        assertEquals(View.GONE, status.findCachedViewById(R.id.cancelOrderHelpText)!!.visibility)
    }

    @Test
    fun notCollectedAnswerMarksOrderAndReturns131() {
        // Order 1004 opens with a dialog already showing; its negative button gives the
        // not-collected answer checked below.
        open("1004")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor(OrderState.NOT_COLLECTED)
        assertEquals("NOT_COLLECTED", order("1004")["state"].asString)
        assertEquals(131, shadowOf(activity).resultCode)
    }

    // The access token has expired meanwhile: the rating is sent again after a refresh.
    @Test
    fun ratingReachesTheBackendAndMarksOrderRated() {
        open("1003")
        // Overwriting each session's accessToken means the stored tokens no longer match what the
        // client sends.
        backend.list("sessions").forEach { it.asJsonObject.addProperty("accessToken", "expired") }
        rateTwoStars()
        waitUntil { activity.ratingSection.value.order!!.isRated }
        assertEquals(2, order("1003")["overallRating"].asInt)
    }

    /**
     * Taps the second star, idles so the follow-up dialog can appear, then presses its
     * btnNegative. Callers then wait on isRated or on a toast, depending on whether the backend
     * accepts.
     */
    private fun rateTwoStars() {
        activity.ratingSection.value.findCachedViewById(R.id.starTwo)!!.performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnNegative).performClick()
    }

    // A refused rating is not kept, and an order that can't be loaded closes the screen.
    @Test
    fun failuresAreToldAndNotKept() {
        open("1003")
        // Marking the stored order as already rated makes the backend refuse the rating, so
        // isRated must stay false after the toast.
        order("1003").addProperty("isRated", true)
        rateTwoStars()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertFalse(activity.ratingSection.value.order!!.isRated)
        // Reuses open with an id that isn't seeded; open's wait ends on isFinishing.
        open("9999")
        assertEquals(true, activity.isFinishing)
        assertEquals(activity.getString(R.string.generic_err_undefined_error), ShadowToast.getTextOfLatestToast())
    }
}
