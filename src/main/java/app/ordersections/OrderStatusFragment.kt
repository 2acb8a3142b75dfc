package app.ordersections

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dispatch.DispatchRunnable
import app.ui.listeners.DeferredActionRunnable
import app.util.PickupTimeFormatter
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

/**
 * The order's status card: its pickup time and, while the order can still be cancelled, a note
 * saying so. When cancelling stops being possible the card shrinks and "need help" fades in.
 */
class OrderStatusFragment(activity: OrderActivity) : OrderSection(activity, R.layout.order_section_status) {

    private var cancelHelpShown = false

    init {
        findCachedViewById(R.id.btnNeedHelp)!!.setOnClickListener { OrderActionsFragment.openHelp(activity) }
    }

    override fun bind(order: Order) {
        (findCachedViewById(R.id.tvOrderStatus) as TextView).text =
            PickupTimeFormatter.format(activity, order.pickupInterval?.intervalStart)
        if (order.canCancel()) {
            findCachedViewById(R.id.cancelOrderHelpText)!!.visibility = View.VISIBLE
            cancelHelpShown = true
        } else if (cancelHelpShown) {
            cancelHelpShown = false
            view.post(DispatchRunnable(12, this))
            Handler(Looper.getMainLooper()).postDelayed(DeferredActionRunnable(5, this), 300L)
        }
    }
}
