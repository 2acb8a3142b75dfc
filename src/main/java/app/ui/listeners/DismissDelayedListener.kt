/*
 * Dismisses the dialog on click, then runs its dismissAction 100 ms later on the main looper
 * through DeferredActionRunnable type 0.
 */
package app.ui.listeners

import android.os.Handler
import android.os.Looper
import android.view.View

class DismissDelayedListener(
    val dialog: HelpDialog
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.dismiss()

        Handler(Looper.getMainLooper()).postDelayed(DeferredActionRunnable(0, dialog), 100)
    }
}
