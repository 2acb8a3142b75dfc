/*
 * On the first layout pass only, stores the sheet container's height in sheetHeight and then runs
 * onLaidOut.
 */
package app.checkout

import android.view.View
import android.view.ViewTreeObserver

internal class LayoutHeightListener(
    private val v: View,
    private val sheet: UserFeedbackBottomSheet,
    private val onLaidOut: () -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        v.viewTreeObserver.removeOnGlobalLayoutListener(this)

        sheet.sheetHeight = sheet.binding.container.height
        onLaidOut.invoke()
    }
}
