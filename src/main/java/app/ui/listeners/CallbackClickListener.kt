/*
 * Click handler that runs the dialog's callback; a null callback does nothing.
 */
package app.ui.listeners

import android.view.View

class CallbackClickListener(
    val dialog: HelpDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.callback?.run()
    }
}
