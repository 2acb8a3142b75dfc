/*
 * Click handler that dismisses the dialog, then runs its dismissAction if set.
 */
package app.ui.listeners

import android.view.View

class DismissAndRunListener(
    val dialog: HelpDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.dismiss()
        dialog.dismissAction?.run()
    }
}
