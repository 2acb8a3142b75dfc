package app.order

import com.app.tgtg.activities.orderview.OrderActivity

/** "Collected" in the unredeemed prompt: the order is redeemed. */
class CollectedClickListener(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.redeem(activity.orderId)
    }
}
