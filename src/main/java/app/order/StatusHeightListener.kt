package app.order

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ordersections.OrderStatusFragment
import com.app.tgtg.R

/**
 * Resizes the status card as its height animates; at the end the cancel note is gone and the card
 * wraps its content again.
 */
class StatusHeightListener(
    private val params: LinearLayout.LayoutParams,
    private val fragment: OrderStatusFragment
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val card = fragment.findCachedViewById(R.id.statusCard)!!
        if (animation.animatedFraction >= 1f) {
            fragment.findCachedViewById(R.id.cancelOrderHelpText)!!.visibility = View.GONE
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            params.height = animation.animatedValue as Int
        }
        card.layoutParams = params
    }
}
