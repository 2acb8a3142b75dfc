package app.tasks

import android.view.animation.Animation
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * Starts [animation] on the order screen's bottom sheet; [step] tells which step of the screen it
 * is (1: the sheet slides in).
 */
class AnimationTask(private val activity: OrderActivity, val step: Int, private val animation: Animation) : Runnable {
    override fun run() {
        activity.findCachedViewById(R.id.orderBottomSheet).startAnimation(animation)
    }
}
