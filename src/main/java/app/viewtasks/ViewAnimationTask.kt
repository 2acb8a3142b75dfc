package app.viewtasks

import android.view.animation.Animation
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Starts [animation] on the order screen's bottom sheet once it is laid out; [step] tells which
 * step of the screen it is (3: the sheet slides out after the order was cancelled).
 */
class ViewAnimationTask(private val activity: OrderActivity, val step: Int, private val animation: Animation) : Runnable {
    override fun run() {
        activity.findCachedViewById(R.id.orderBottomSheet).startAnimation(animation)
    }
}
