package app.order

import com.app.tgtg.activities.orderview.OrderActivity

/** The swipe on the redeem control: the order is redeemed. */
class RedeemListener(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.redeem(activity.orderId)
    }
}
