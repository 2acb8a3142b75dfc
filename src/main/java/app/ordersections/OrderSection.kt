package app.ordersections

import android.view.View
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order

/**
 * One part of the order screen's list. Its view is made when the section is, so the screen can
 * set it up before the list shows it; the list's adapter binds the current order to it.
 */
abstract class OrderSection(val activity: OrderActivity, layoutId: Int) {

    val view: View = activity.layoutInflater.inflate(layoutId, null, false)

    fun findCachedViewById(id: Int): View? = view.findViewById(id)

    /** Shows [order] in the section. */
    abstract fun bind(order: Order)
}
