/*
 * Builds a decorative image view for one drawable, fitted to its bounds with 8 dp padding on each
 * side.
 */
package app.checkout

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import utils.dp

/**
 * One icon of the address form's icon row.
 */
class IconView(context: Context, @DrawableRes resId: Int) : AppCompatImageView(context) {
    init {
        setImageResource(resId)
        adjustViewBounds = true
        scaleType = ScaleType.FIT_CENTER
        setPadding(8.dp, 0, 8.dp, 0)
        // Hidden from accessibility services, so screen readers skip the icons.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}
