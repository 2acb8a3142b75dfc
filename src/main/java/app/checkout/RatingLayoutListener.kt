/*
 * A one-shot layout listener that sets the rating sheet's targetHeight and animates the sheet to
 * it, passing ResetStarsAction to animateHeight.
 */
package app.checkout

import android.view.View
import android.view.ViewTreeObserver
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.util.ItemHelper

class RatingLayoutListener(
    private val maxSize: Int,
    private val layout: CoordinatorLayout,
    private val host: RatingBottomSheet,
    private val sizedViews: List<View>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val diff = host.sheetHeight - ItemHelper.getTotalHeight(sizedViews)
        // This is the space left after the sized views, capped at maxSize. With sheetHeight 900
        // and maxSize 500, views of 300 give 500 and views of 600 give 300.
        host.targetHeight = if (diff > maxSize) maxSize else diff
        RatingBottomSheet.animateHeight(host, host.sheetHeight, host.targetHeight, ResetStarsAction(host))
    }
}
