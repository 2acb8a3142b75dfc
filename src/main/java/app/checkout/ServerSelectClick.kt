package app.checkout

import android.view.View
import app.api.ServiceLocator

/**
 * Click action picked by [kind] for [target]. Kind 9, on a ServerPopupController: makes the
 * server checked in the debug popup the app's server (the radio button ids are the servers'
 * positions), then closes the popup.
 */
class ServerSelectClick(private val kind: Int, private val target: Any) : View.OnClickListener, (View) -> Unit {

    override fun onClick(v: View) = invoke(v)

    override fun invoke(v: View) {
        when (kind) {
            9 -> {
                val controller = target as ServerPopupController
                val index = controller.serverRadioGroup?.checkedRadioButtonId ?: -1
                controller.servers?.getOrNull(index)?.let { ServiceLocator.baseUrl = it.url }
                controller.popup?.dismiss()
            }
        }
    }
}
