package app.checkout

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import com.app.tgtg.R
import rating.ReasonType
import utils.dp

/**
 * One row of the rating sheet's reason list, with a radio mark; one row of a list is checked at a
 * time (ReasonItemClickListener).
 */
class ReasonItemView(context: Context) : AppCompatCheckedTextView(context) {

    var reason: ReasonType? = null
        private set

    init {
        gravity = Gravity.CENTER_VERTICAL
        minHeight = 48.dp
        setTextColor(ContextCompat.getColor(context, R.color.black))
        context.obtainStyledAttributes(intArrayOf(android.R.attr.listChoiceIndicatorSingle)).also {
            checkMarkDrawable = it.getDrawable(0)
            it.recycle()
        }
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun setReason(reason: ReasonType) {
        this.reason = reason
        text = context.getString(reason.text)
    }
}
