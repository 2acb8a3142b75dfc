package app.checkout

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * Builds and shows an alert: title, message, up to two buttons, each with an optional action
 * run when it is tapped.
 */
class AlertDialogBuilder(private val context: Context) {

    @JvmField
    var title: CharSequence? = null

    @JvmField
    var message: CharSequence? = null

    @JvmField
    var positiveText: CharSequence? = null

    @JvmField
    var negativeText: CharSequence? = null

    @JvmField
    var positiveListener: (() -> Unit)? = null

    @JvmField
    var negativeListener: (() -> Unit)? = null

    /** Whether back and taps outside close the alert. */
    @JvmField
    var cancelable = true

    /** Whether a tap outside closes the alert (with cancelable, back still does). */
    @JvmField
    var canceledOnTouchOutside = true

    /** The view of the screen the alert is shown over. */
    @JvmField
    var anchorView: View? = null

    fun setTitle(resId: Int) {
        title = context.getString(resId)
    }

    fun setMessage(resId: Int) {
        message = context.getString(resId)
    }

    fun setPositiveButton(resId: Int) {
        positiveText = context.getString(resId)
    }

    fun setPositiveText(resId: Int) = setPositiveButton(resId)

    fun setNegativeText(resId: Int) {
        negativeText = context.getString(resId)
    }

    fun setNegativeButton(resId: Int) = setNegativeText(resId)

    fun setPositiveListener(listener: () -> Unit) {
        positiveListener = listener
    }

    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
        positiveText?.let { builder.setPositiveButton(it) { _, _ -> positiveListener?.invoke() } }
        negativeText?.let { builder.setNegativeButton(it) { _, _ -> negativeListener?.invoke() } }
        return builder.show().also { it.setCanceledOnTouchOutside(canceledOnTouchOutside) }
    }
}
