package app.notification

import android.content.Context
import com.app.tgtg.model.remote.Order

/**
 * Records the last redeemed order in the app's "orders" preferences.
 */
class OrderNotifier(context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences("orders", Context.MODE_PRIVATE)

    /** Records [order] as the last redeemed one. */
    fun update(order: Order) {
        preferences.edit().putString(KEY_LAST_REDEEMED, order.orderId).apply()
    }

    companion object {
        private const val KEY_LAST_REDEEMED = "lastRedeemedOrderId"

        /** The shared notifier, made on first use. */
        @JvmField
        var instance: OrderNotifier? = null
    }
}
