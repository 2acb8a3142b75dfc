/*
 * A one-shot global-layout listener that checks whether the first and last icons in the fragment's
 * icon container are visible. If either one is not, it rebuilds the row from iconResIds as
 * IconViews with equal weight.
 */
package app.checkout

import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

class IconLayoutListener(
    private val container: LinearLayout,
    private val fragment: AddressFragment,
    private val iconResIds: HashSet<Int>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // This is removed first so the check runs only once, because adding the icons starts
        // another layout pass that would call back here again.
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val displayMetrics = DisplayMetrics()
        fragment.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        val location0 = Rect()
        val location1 = Rect()
        val item0 = fragment.binding.iconContainer.getChildAt(0)
        val item1 = fragment.binding.iconContainer.getChildAt(fragment.binding.iconContainer.childCount - 1)
        // getLocalVisibleRect returns false when that child has no visible area, for example when
        // it is clipped past the container's edge.
        if (!item0.getLocalVisibleRect(location0) || !item1.getLocalVisibleRect(location1)) {
            fragment.binding.iconContainer.removeAllViews()
            // HashSet iteration order is not insertion order, so the icons may be added in any
            // order.
            for (resId in iconResIds) {
                val iconView = IconView(fragment.requireActivity(), resId)
                iconView.layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                fragment.binding.iconContainer.addView(iconView)
            }
        }
    }
}
