// Stands in for the shrunk name of androidx.core's ImageViewCompat; hands on to the real one.
package w0

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

object d_2 {
    /** ImageViewCompat.setImageTintList. */
    @JvmStatic
    fun a(view: ImageView, tint: ColorStateList?) = ImageViewCompat.setImageTintList(view, tint)
}
