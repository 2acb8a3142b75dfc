package app.order

import android.os.CountDownTimer
import com.app.tgtg.activities.orderview.OrderActivity

/** Runs until the order can be redeemed; then the order is loaded again. */
class RedeemCountDownTimer(millis: Long, private val activity: OrderActivity) : CountDownTimer(millis, millis.coerceAtLeast(1L)) {
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        activity.viewModel.load(activity.orderId)
    }
}
