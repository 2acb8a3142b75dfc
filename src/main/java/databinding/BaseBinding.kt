package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import com.app.tgtg.R

/**
 * Binding of layout checkout_base, the checkout sheet: a back button and two page tabs, the pages
 * (summary with the amount, its "+" button, the limit note and the price, then [container] for
 * payment) and the error text.
 */
class BaseBinding private constructor(
    @JvmField val root: View,
    @JvmField val summaryTab: Button,
    @JvmField val paymentTab: Button,
    @JvmField val pages: ViewFlipper,
    @JvmField val summaryPage: LinearLayout,
    @JvmField val container: FrameLayout,
    @JvmField val errorText: TextView,
    @JvmField val backButton: Button,
    @JvmField val amountText: TextView,
    @JvmField val plusButton: Button,
    @JvmField val maxAmountText: TextView,
    @JvmField val priceText: TextView
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BaseBinding {
            val root = inflater.inflate(R.layout.checkout_base, parent, attachToParent)
            return BaseBinding(
                root,
                root.findViewById(R.id.summaryTab),
                root.findViewById(R.id.paymentTab),
                root.findViewById(R.id.pages),
                root.findViewById(R.id.summaryPage),
                root.findViewById(R.id.container),
                root.findViewById(R.id.errorText),
                root.findViewById(R.id.backButton),
                root.findViewById(R.id.amountText),
                root.findViewById(R.id.plusButton),
                root.findViewById(R.id.maxAmountText),
                root.findViewById(R.id.priceText)
            )
        }
    }
}
