package app.util

import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/**
 * App helpers: money formatting and others.
 */
object AppHelpers {

    /**
     * Formats [price] for display; [style] 1 is the amount with its currency (e.g. "€3.50"), any
     * other style the bare amount ("3.50"). A null price gives "".
     */
    @JvmStatic
    fun formatPrice(price: Price?, style: Int): String {
        if (price == null) return ""
        val amount = BigDecimal.valueOf(price.minorUnits.toLong(), price.decimals)
        val format = if (style == 1 && price.currency != null) {
            NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(price.currency) }
        } else {
            NumberFormat.getNumberInstance()
        }
        format.minimumFractionDigits = price.decimals
        format.maximumFractionDigits = price.decimals
        return format.format(amount)
    }

    /** The body of a payment-methods request. */
    @JvmStatic
    fun paymentMethodsRequest(): PaymentMethodsRequest = PaymentMethodsRequest()

    /**
     * True where quantities are shown in imperial units (pounds rather than kilograms), by the
     * device's country.
     */
    @JvmStatic
    fun usesImperialUnits(): Boolean = java.util.Locale.getDefault().country in setOf("US", "LR", "MM")
}
