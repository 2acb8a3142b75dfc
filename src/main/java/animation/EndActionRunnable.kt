package animation

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The end of an animation picked by [kind] for [layout]:
 * 1, a banner has faded and slid away: it is gone, and put back in place for its next showing.
 */
class EndActionRunnable(private val kind: Int, private val layout: ConstraintLayout) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                layout.visibility = View.GONE
                layout.translationY = 0f
                layout.alpha = 1f
            }
        }
    }
}
