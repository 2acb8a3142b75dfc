/*
 * A LinearLayout that can cap its measured height at maxHeight and remembers findViewById results
 * by id in viewCache. The cap applies only while maxHeight is positive. A lookup that returns null
 * is not stored, so that id is searched again on the next call.
 */
package app.checkout

import android.content.Context
import android.view.View
import android.widget.LinearLayout

class CachedLinearLayout(context: Context) : LinearLayout(context) {

    var maxHeight = 0
    var viewCache = LinkedHashMap<Int, View?>()

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Customize the height here
        var customHeightSpec = heightMeasureSpec
        if (maxHeight > 0) {
            val size = MeasureSpec.getSize(heightMeasureSpec)
            // UNSPECIFIED becomes AT_MOST maxHeight, while AT_MOST and EXACTLY keep their mode
            // with the smaller size. For example, EXACTLY 800 with maxHeight 500 is measured as
            // EXACTLY 500.
            when (MeasureSpec.getMode(heightMeasureSpec)) {
                MeasureSpec.UNSPECIFIED -> customHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)

                MeasureSpec.AT_MOST -> {
                    customHeightSpec = MeasureSpec.makeMeasureSpec(minOf(size, maxHeight), MeasureSpec.AT_MOST)
                }

                MeasureSpec.EXACTLY -> customHeightSpec = MeasureSpec.makeMeasureSpec(minOf(size, maxHeight), MeasureSpec.EXACTLY)
            }
        }
        super.onMeasure(widthMeasureSpec, customHeightSpec)
    }

    fun proceedToFindById(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        return cachedView
    }
}
