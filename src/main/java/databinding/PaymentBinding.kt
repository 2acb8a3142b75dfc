package databinding

import android.view.View
import android.widget.Button

/**
 * Binding of a payment screen's pay button (layout embedded_payment).
 */
open class PaymentBinding(@JvmField val root: View, @JvmField val btnPay: Button)
