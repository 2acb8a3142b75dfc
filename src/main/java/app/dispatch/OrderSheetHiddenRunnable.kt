package app.dispatch

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * A deferred action picked by [kind] for [target]:
 * 7, on an OrderActivity: the bottom sheet has slid out after the order was cancelled and is gone.
 */
class OrderSheetHiddenRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            7 -> {
                val sheet = (target as OrderActivity).findCachedViewById(R.id.orderBottomSheet)
                sheet.clearAnimation()
                sheet.visibility = View.GONE
            }
        }
    }
}
