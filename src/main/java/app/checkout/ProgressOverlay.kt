package app.checkout

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.app.tgtg.R

/**
 * A spinner laid over a view of the screen (the checkout dialog's container), taking its touches
 * while it shows. It belongs to that view, so it goes away with it.
 */
class ProgressOverlay(context: Context) {

    private val overlay = FrameLayout(context).apply {
        isClickable = true
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        alpha = 0.8f
        addView(
            ProgressBar(context),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
    }

    /** Covers [parent] (a FrameLayout-like container; another view is covered through its root). */
    fun show(parent: View) {
        hide()
        val container = parent as? FrameLayout ?: parent.rootView as? ViewGroup ?: return
        container.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun hide() {
        (overlay.parent as? ViewGroup)?.removeView(overlay)
    }
}
