package app.order

import android.os.CountDownTimer
import android.text.format.DateUtils
import android.widget.Button
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Counts down to the pickup start on the collect button; at the start the order is loaded again,
 * which enables the button.
 */
class PickupCountDownTimer(millis: Long, private val activity: OrderActivity) : CountDownTimer(millis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        (activity.findCachedViewById(R.id.tapToCollectBtn) as Button).text = activity.getString(
            R.string.order_pickup_starts_in, DateUtils.formatElapsedTime(millisUntilFinished / 1000)
        )
    }

    override fun onFinish() {
        activity.viewModel.load(activity.orderId)
    }
}
