package animation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.dispatch.DispatchRunnable
import app.dispatch.SharedClickListener

/**
 * A banner that shows for a while and hides itself; a tap hides it at once.
 */
class ViewAnimations @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        setOnClickListener(SharedClickListener(4, this))
    }

    /** Shows the banner, which hides itself after 3 s (DispatchRunnable kind 7). */
    fun show() {
        animate().cancel()
        alpha = 1f
        translationY = 0f
        visibility = View.VISIBLE
        post(DispatchRunnable(7, this))
    }

    /** Stops any running animation and hides the banner. */
    fun hide() {
        animate().cancel()
        visibility = View.GONE
    }
}
