package app.manufacturer

import android.view.View
import android.view.ViewTreeObserver
import databinding.ManufacturerItemDetailsBinding

/**
 * Once the bottom bar is laid out, pads the scrolling content by the bar's height so its end is
 * not hidden behind the bar; then stops listening.
 */
class BottomNavLayoutListener(
    private val bottomNav: View,
    private val binding: ManufacturerItemDetailsBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        bottomNav.viewTreeObserver.removeOnGlobalLayoutListener(this)
        binding.scrollViewMnu.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, binding.bottomNavLayoutMnu.height)
        }
    }
}
