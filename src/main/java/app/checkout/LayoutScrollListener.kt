/*
 * After the first layout, grows the rating sheet by the items' total height but never below
 * minHeight, stores that as the target height, and animates to it before revealing the items.
 */
package app.checkout

import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.util.ItemHelper

class LayoutScrollListener(
    private val minHeight: Int,
    private val layout: CoordinatorLayout,
    private val sheet: RatingBottomSheet,
    private val items: List<*>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val from = sheet.sheetHeight
        var to = from + ItemHelper.totalHeight(items)
        // Example: sheet height 200, items 80 and minHeight 400 give 400 instead of 280.
        if (to < minHeight) to = minHeight
        sheet.targetHeight = to
        RatingBottomSheet.animateHeight(sheet, from, to, RevealItemsAction(items, sheet))
    }
}
