/*
 * RecyclerView decoration that draws the theme's listDivider drawable across the list, inside the
 * padding and dividerInset on each side. It draws one divider at the top of the list and one under
 * each attached child.
 */
package app.checkout

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class ListDividerDecoration(context: Context, private var dividerInset: Int) : RecyclerView.ItemDecoration() {

    private lateinit var divider: Drawable

    init {
        val styledAttributes = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        // getDrawable returns null when the theme defines no listDivider, and the !! then throws.
        divider = styledAttributes.getDrawable(0)!!
        styledAttributes.recycle()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // For example, width 1080, no padding and inset 16 give left 16 and right 1064.
        val left = parent.paddingLeft + dividerInset
        val right = parent.width - parent.paddingRight - dividerInset
        var top: Int
        var bottom: Int
        val childCount = parent.childCount
        divider.setBounds(left, 0, right, divider.intrinsicHeight)
        divider.draw(canvas)
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The divider sits just below the child's bottom margin. A child bottom of 200, a
            // margin of 8 and a 2px divider give bounds 208 to 210.
            top = child.bottom + params.bottomMargin
            bottom = top + divider.intrinsicHeight
            divider.setBounds(left, top, right, bottom)
            divider.draw(canvas)
        }
    }
}
