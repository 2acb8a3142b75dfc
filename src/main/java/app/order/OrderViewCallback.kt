package app.order

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * An end action of the order screen picked by [kind]:
 * 0, the redeem control has faded out after the order was redeemed: the control and the sheet go.
 */
class OrderViewCallback(private val activity: OrderActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.findCachedViewById(R.id.tapToCollectView).visibility = View.GONE
                activity.findCachedViewById(R.id.orderBottomSheet).visibility = View.GONE
            }
        }
    }
}
