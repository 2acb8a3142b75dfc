package session

import android.content.Context
import com.app.tgtg.App
import model.PaymentSession

/**
 * Keeps the payment that waits for the user on the device, so it can be finished even when the
 * app was closed meanwhile.
 */
object PaymentSessionStore {
    private const val KEY_PAYMENT_ID = "paymentId"
    private const val KEY_TIMESTAMP = "timestamp"

    private val preferences
        get() = App.instance.getSharedPreferences("payment_session", Context.MODE_PRIVATE)

    /** The stored payment, stamped with the time it was stored. */
    @JvmStatic
    fun getInstance(): PaymentSession =
        PaymentSession(preferences.getString(KEY_PAYMENT_ID, null), preferences.getLong(KEY_TIMESTAMP, 0L))

    fun save(paymentId: String) {
        preferences.edit()
            .putString(KEY_PAYMENT_ID, paymentId)
            .putLong(KEY_TIMESTAMP, System.currentTimeMillis())
            .apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }
}
