package app.order

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/** The bottom sheet starts sliding in: it becomes visible. */
class SheetAnimationStartAction(private val activity: OrderActivity) : () -> Unit {
    override fun invoke() {
        activity.findCachedViewById(R.id.orderBottomSheet).visibility = View.VISIBLE
    }
}
