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

    /** The negative button's action, under the name the order screen sets; used when negativeListener is unset. */
    @JvmField
    var negativeAction: (() -> Unit)? = null

    /** Whether back and taps outside close the alert. */
    @JvmField
    var cancelable = true

    /** Whether a tap outside closes the alert (with cancelable, back still does). */
    @JvmField
    var canceledOnTouchOutside = true

    /** Drawable resource of the positive button's background; 0 for the default. */
    @JvmField
    var positiveButtonBackground = 0

    /** Drawable resource of the alert's icon; 0 for none. */
    @JvmField
    var iconRes = 0

    /** The view of the screen the alert is shown over. */
    @JvmField
    var anchorView: View? = null

    fun setTitle(resId: Int) {
        title = context.getString(resId)
    }

    fun setMessage(resId: Int) {
        message = context.getString(resId)
    }

    fun setDescription(resId: Int) = setMessage(resId)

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

    fun setPositiveAction(listener: () -> Unit) = setPositiveListener(listener)

    fun show(): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
        if (iconRes != 0) builder.setIcon(iconRes)
        positiveText?.let { builder.setPositiveButton(it) { _, _ -> positiveListener?.invoke() } }
        negativeText?.let { builder.setNegativeButton(it) { _, _ -> (negativeListener ?: negativeAction)?.invoke() } }
        return builder.show().also {
            it.setCanceledOnTouchOutside(canceledOnTouchOutside)
            if (positiveButtonBackground != 0) {
                it.getButton(AlertDialog.BUTTON_POSITIVE)?.setBackgroundResource(positiveButtonBackground)
            }
        }
    }
}
