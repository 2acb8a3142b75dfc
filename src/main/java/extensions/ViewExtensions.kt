package extensions

import android.view.View
import views.setOnSafeClickListener

object ViewExtensions {
    /** Runs [action] on taps, ignoring repeated taps within a second. */
    fun setOnClick(view: View, action: (View) -> Unit) {
        view.setOnSafeClickListener(action)
    }
}
