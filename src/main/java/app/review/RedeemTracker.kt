package app.review

import android.content.Context
import com.app.tgtg.model.remote.Order

/**
 * Keeps count of the orders the user has redeemed on this device, and the last one.
 */
class RedeemTracker(context: Context) {

    private val prefs = context.applicationContext.getSharedPreferences("redeem_tracker", Context.MODE_PRIVATE)

    val redeemedCount: Int
        get() = prefs.getInt(KEY_COUNT, 0)

    fun onRedeemed(order: Order) {
        prefs.edit().putInt(KEY_COUNT, redeemedCount + 1).putString(KEY_LAST_ORDER, order.orderId).apply()
    }

    companion object {
        private const val KEY_COUNT = "redeemedCount"
        private const val KEY_LAST_ORDER = "lastRedeemedOrderId"

        /** The shared tracker, made on first use. */
        @JvmField
        var instance: RedeemTracker? = null
    }
}
