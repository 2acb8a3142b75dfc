package app.ordersections

import android.widget.TextView
import app.util.PickupTimeFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

/**
 * Shown while the pickup is still far off: when the pickup starts.
 */
class OrderExtraFragment(activity: OrderActivity) : OrderSection(activity, R.layout.order_section_extra) {

    override fun bind(order: Order) {
        (findCachedViewById(R.id.tvExtra) as TextView).text = activity.getString(
            R.string.order_extra_pickup_later, PickupTimeFormatter.format(activity, order.pickupInterval?.intervalStart)
        )
    }
}
