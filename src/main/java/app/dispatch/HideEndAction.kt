package app.dispatch

import android.view.View
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity

/**
 * An end action picked by [kind] for [target]:
 * 5, on an OrderActivity: the dimming over the order screen has faded out and is gone;
 * 9, on a PopupWindow: the popup closes (a tap outside its content).
 */
class HideEndAction(private val kind: Int, private val target: Any) : () -> Unit, Runnable {

    override fun run() = invoke()

    override fun invoke() {
        when (kind) {
            5 -> (target as OrderActivity).findCachedViewById(R.id.dimView).visibility = View.GONE
            9 -> (target as PopupWindow).dismiss()
        }
    }
}
