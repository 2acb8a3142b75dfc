package app.checkout

import android.view.View

/**
 * Click action picked by [kind] for [target]. Kind 7, on a ServerPopupController: closes the
 * debug server popup without a change.
 */
class ServerPopupCloseClick(private val kind: Int, private val target: Any) : View.OnClickListener, (View) -> Unit {

    override fun onClick(v: View) = invoke(v)

    override fun invoke(v: View) {
        when (kind) {
            7 -> DismissPopupAction(target as ServerPopupController).invoke()
        }
    }
}
