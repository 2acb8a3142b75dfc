package app.manufacturer

import android.view.View
import android.view.ViewTreeObserver
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import databinding.ManufacturerItemDetailsBinding

/**
 * Once the bottom bar is laid out, shows its delivery-tracking note and pads the scrolling content
 * by the bar's height; then stops listening.
 */
class TrackingOptionsView(
    private val bottomNav: View,
    private val binding: ManufacturerItemDetailsBinding,
    private val activity: ManufacturerItemDetailsActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        bottomNav.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (activity.isFinishing) return
        binding.trackingOptionMnu.visibility = View.VISIBLE
        binding.scrollViewMnu.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, binding.bottomNavLayoutMnu.height)
        }
    }
}
