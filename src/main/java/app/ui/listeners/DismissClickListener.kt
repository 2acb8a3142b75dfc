/*
 * Click handler that only dismisses the dialog; the clicked view is unused.
 */
package app.ui.listeners

import android.view.View

class DismissClickListener(
    val dialog: HelpDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.dismiss()
    }
}
