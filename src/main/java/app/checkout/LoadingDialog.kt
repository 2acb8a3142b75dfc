package app.checkout

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ProgressBar

/**
 * A spinner over the screen while something loads; the user cannot dismiss it.
 */
class LoadingDialog(context: Context) {

    private val dialog = Dialog(context).apply {
        setContentView(ProgressBar(context))
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Shows the spinner over the screen that [anchor] belongs to. */
    fun show(anchor: View?) {
        dialog.show()
    }

    /** Hides the spinner; it can be shown again. */
    fun hide() {
        dialog.hide()
    }

    /** Closes the spinner for good. */
    fun dismiss() {
        dialog.dismiss()
    }
}
