package app.order

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * An end action of the order screen picked by [kind]:
 * 1, the first-time tooltip has faded in: it fades out again after 3 s and is gone.
 */
class OrderViewAction(private val activity: OrderActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                val tooltip = activity.findCachedViewById(R.id.tooltip)
                tooltip.animate().alpha(0f).setStartDelay(3000L).setDuration(250L)
                    .withEndAction { tooltip.visibility = View.GONE }
                    .setListener(null)
                    .start()
            }
        }
    }
}
