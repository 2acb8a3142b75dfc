package app.helpers

import android.view.View
import android.view.ViewGroup

object ViewHelpers {

    /**
     * Finds the view with the given id below rootView, searching each child's subtree but never
     * rootView itself; null when no such view exists.
     */
    fun <T : View> findChildViewById(rootView: View, id: Int): T? {
        if (rootView !is ViewGroup) return null
        for (i in 0 until rootView.childCount) {
            val view = rootView.getChildAt(i).findViewById<T>(id)
            if (view != null) return view
        }
        return null
    }
}
