/*
 * Draws a rounded chip whose colors follow the view's selected state. setSelected redraws it, and
 * setReason binds a rating reason and shows that reason's text.
 */
package app.checkout

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import rating.ReasonType
import utils.dp

/**
 * A selectable chip for one positive rating reason. Selected chips are filled green, others are
 * white with a gray outline.
 */
class ReasonChipView(context: Context) : AppCompatTextView(context) {

    /**
     * Null until setReason is called, and only this class can set it.
     */
    var reason: ReasonType? = null
        private set

    init {
        gravity = Gravity.CENTER
        setPadding(16.dp, 8.dp, 16.dp, 8.dp)
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { setMargins(0, 4.dp, 0, 4.dp) }
        // Paints the look at once, so a new chip shows as unselected before any change in
        // selection.
        updateLook()
    }

    fun setReason(reason: ReasonType) {
        this.reason = reason
        text = context.getString(reason.text)
    }

    /**
     * Redraws on each change in selection, so callers only need to set isSelected.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        updateLook()
    }

    /**
     * Builds a new background on each call, with 20 dp corners and a 1 dp outline. A selected chip
     * is filled and outlined in dark green, with white text.
     */
    private fun updateLook() {
        val green = ContextCompat.getColor(context, R.color.brand_green_dark)
        background = GradientDrawable().apply {
            cornerRadius = 20.dp.toFloat()
            setColor(if (isSelected) green else ContextCompat.getColor(context, R.color.white))
            setStroke(1.dp, if (isSelected) green else ContextCompat.getColor(context, R.color.gray))
        }
        setTextColor(ContextCompat.getColor(context, if (isSelected) R.color.white else R.color.black))
    }
}
