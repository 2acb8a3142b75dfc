package listeners

import android.view.View

/** Runs [action] on a tap. */
class ActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View) = action()
}
