package androidx.fragment.app

import android.view.View
import app.checkout.DismissPopupAction
import app.checkout.ServerPopupController

/**
 * Click action picked by [kind] for [target]. Kind 7, on a ServerPopupController: closes the
 * debug server popup without a change.
 */
class z_2(private val kind: Int, private val target: Any) : View.OnClickListener, (View) -> Unit {

    override fun onClick(v: View) = invoke(v)

    override fun invoke(v: View) {
        when (kind) {
            7 -> DismissPopupAction(target as ServerPopupController).invoke()
        }
    }
}
