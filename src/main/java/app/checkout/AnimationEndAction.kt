package app.checkout

import android.view.ViewGroup

/**
 * End action of the feedback sheet's grow animation. Kind 1 hands the container back to its
 * content's height (wrap content) once the animation is done; then [then] runs.
 */
class AnimationEndAction(
    private val sheet: ListSheet,
    private val kind: Int,
    private val then: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (kind == 1) {
            val container = sheet.binding.container
            container.layoutParams = container.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            sheet.currentHeight = container.height
        }
        then()
    }
}
