package app.ordersections

import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

/**
 * The order's actions: cancel the order (while that is allowed) or get help with it.
 */
class OrderActionsFragment(activity: OrderActivity) : OrderSection(activity, R.layout.order_section_actions) {

    init {
        findCachedViewById(R.id.btnCancel)!!.setOnClickListener { activity.viewModel.cancel(activity.orderId) }
        findCachedViewById(R.id.btnNeedHelp)!!.setOnClickListener { openHelp(activity) }
    }

    fun setCancelVisible(visible: Boolean) {
        findCachedViewById(R.id.btnCancel)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun bind(order: Order) {
    }

    companion object {
        /** Opens the help desk about the screen's order. */
        fun openHelp(activity: OrderActivity) {
            activity.startActivity(
                Intent(activity, ChooseTopicActivity::class.java).putExtra(ChooseTopicActivity.EXTRA_ORDER, activity.adapter.order)
            )
        }
    }
}
