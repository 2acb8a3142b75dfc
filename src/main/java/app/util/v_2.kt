package app.util

import android.view.View

/**
 * App view helpers kept under this shrunk name by the build.
 */
object v_2 {

    /** Hides [view] without keeping its space. */
    @JvmStatic
    fun u(view: View) {
        view.visibility = View.GONE
    }
}
