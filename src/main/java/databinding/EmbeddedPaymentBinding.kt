package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import com.app.tgtg.R

/**
 * Binding of layout embedded_payment: the payment method's view goes into [paymentContainer];
 * [payButton] is the pay button ([btnPay]); [overlay] covers the sheet while it must not be
 * touched.
 */
class EmbeddedPaymentBinding private constructor(
    root: View,
    @JvmField val payButton: Button,
    @JvmField val secondaryButton: Button,
    @JvmField val overlay: View,
    @JvmField val paymentContainer: FrameLayout
) : PaymentBinding(root, payButton) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmbeddedPaymentBinding {
            val root = inflater.inflate(R.layout.embedded_payment, parent, attachToParent)
            return EmbeddedPaymentBinding(
                root,
                root.findViewById(R.id.btnPay),
                root.findViewById(R.id.secondaryButton),
                root.findViewById(R.id.overlay),
                root.findViewById(R.id.paymentContainer)
            )
        }
    }
}
