package app.animation

import android.view.View

/**
 * The end of a fade-out picked by [kind] for [view]:
 * 0, a banner has faded and slid away: it is gone, and put back in place for its next showing.
 */
class FadeOutAction(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                view.visibility = View.GONE
                view.translationY = 0f
                view.alpha = 1f
            }
        }
    }
}
