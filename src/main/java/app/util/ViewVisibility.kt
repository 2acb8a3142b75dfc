package app.util

import android.view.View

/**
 * Visibility helpers for views.
 */
object ViewVisibility {

    /** Hides [view] without keeping its space. */
    @JvmStatic
    fun setGone(view: View) {
        view.visibility = View.GONE
    }
}
