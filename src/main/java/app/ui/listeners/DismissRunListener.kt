/*
 * Dismisses the dialog, then synchronously runs its dismissAction when one is set.
 */
package app.ui.listeners

import android.view.View

class DismissRunListener(
    val dialog: HelpDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.dismiss()
        dialog.dismissAction?.run()
    }
}
