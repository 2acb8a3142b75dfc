/*
 * Waits for the first layout pass, then animates the sheet from its current height to that height
 * plus the items' total height. When the animation ends it runs an end action that is given the
 * sheet, the value 1 and a step that shows the action button.
 */
package app.checkout

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewTreeObserver
import app.anim.SheetHeightUpdateListener
import app.util.AnimatorListener
import app.util.ItemHelper
import app.views.CheckoutBinding

class AnimateHeightListener(
    private val view: View,
    private val sheet: ListSheet,
    private val items: List<*>,
    private val binding: CheckoutBinding
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removing itself first means one registration starts only one animation, even though
        // layout passes keep firing.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val fromHeight = sheet.currentHeight
        val toHeight = fromHeight + ItemHelper.totalHeight(items)
        val action = ShowButtonAction(binding)
        // Example: at height 300 with items totalling 120, the sheet animates from 300 to 420.
        val animator = ValueAnimator.ofInt(sheet.currentHeight, toHeight)
        animator.addUpdateListener(SheetHeightUpdateListener(3, sheet))
        animator.addListener(
            AnimatorListener().apply {
                onEnd = AnimationEndAction(sheet, 1, action)
            }
        )
        animator.start()
    }
}
