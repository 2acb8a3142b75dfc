package app.anim

import android.animation.ValueAnimator
import app.checkout.ListSheet

/**
 * Applies a height animation to a sheet. Kind 3: the animated Int is the feedback sheet's
 * container height.
 */
class SheetHeightUpdateListener(private val kind: Int, private val sheet: ListSheet) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind == 3) {
            val height = animation.animatedValue as Int
            sheet.currentHeight = height
            val container = sheet.binding.container
            container.layoutParams = container.layoutParams.apply { this.height = height }
        }
    }
}
