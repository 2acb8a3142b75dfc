/*
 * On click, dismisses the dialog, then posts DelayedActionRunnable(6, dialog) to the main looper
 * 300 ms later.
 */
package app.ui.listeners

import android.os.Handler
import android.os.Looper
import android.view.View
import app.dispatch.DelayedActionRunnable

class DelayedDismissListener(
    val dialog: HelpDialog
): Function1<View, Unit> {
    override fun invoke(view: View) {
        dialog.dismiss()

        Handler(Looper.getMainLooper()).postDelayed(DelayedActionRunnable(6, dialog), 300)
    }
}
