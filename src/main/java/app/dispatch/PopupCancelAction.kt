package app.dispatch

import android.widget.PopupWindow

/**
 * An action picked by [kind] for [target]: 10, on a PopupWindow: the popup closes (its cancel
 * button).
 */
class PopupCancelAction(private val kind: Int, private val target: Any) : () -> Unit {

    override fun invoke() {
        when (kind) {
            10 -> (target as PopupWindow).dismiss()
        }
    }
}
