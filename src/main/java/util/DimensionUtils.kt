package util

import app.util.ItemHelper

/** Dimension conversions. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = ItemHelper.dpToPx(dp)
}
