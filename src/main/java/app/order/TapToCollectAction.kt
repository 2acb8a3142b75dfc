package app.order

import android.view.View
import app.dispatch.DispatchRunnable
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * "Tap to collect": the sheet gives way to the swipe control; the screen dims, then the control
 * fades in as the dimming fades out.
 */
class TapToCollectAction(private val activity: OrderActivity) : (View) -> Unit {
    override fun invoke(view: View) {
        activity.findCachedViewById(R.id.orderBottomSheet).visibility = View.GONE
        val dimView = activity.findCachedViewById(R.id.dimView)
        dimView.alpha = 1f
        dimView.visibility = View.VISIBLE
        dimView.post(DispatchRunnable(10, activity))
    }
}
