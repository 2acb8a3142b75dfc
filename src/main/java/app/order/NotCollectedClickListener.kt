package app.order

import com.app.tgtg.activities.orderview.OrderActivity

/** "Not collected" in the unredeemed prompt: the order is marked as not collected. */
class NotCollectedClickListener(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.markNotCollected(activity.orderId)
    }
}
