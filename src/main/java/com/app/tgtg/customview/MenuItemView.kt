/*
 * Builds a menu row in code: a text column with the title and a hidden subtitle, followed by an 8
 * dp dot that is also hidden. The title comes from android:text at inflation or from setTitle.
 * setExpiredPaymentBreadcrumb and setEmailBreadcrumb toggle the same dot, so the last call wins:
 * hiding it for one reason hides it even while the other still holds.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.tgtg.R

/**
 * One row of a menu: a title (android:text in the layout), an optional subtitle and a dot that
 * marks something needing the user's attention.
 */
class MenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val subTitleView = TextView(context)
    private val breadcrumb = View(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        isClickable = true
        isFocusable = true
        val padding = dp(16)
        setPadding(padding, padding, padding, padding)

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        titleView.setTextColor(ContextCompat.getColor(context, R.color.black))
        subTitleView.setTextColor(ContextCompat.getColor(context, R.color.gray))
        subTitleView.visibility = GONE
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.addView(titleView)
        texts.addView(subTitleView)
        // Width 0 with weight 1 lets the texts take all the space left over, which pushes the dot
        // to the end of the row.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

        breadcrumb.setBackgroundColor(ContextCompat.getColor(context, R.color.menu_breadcrumb))
        breadcrumb.visibility = GONE
        // The dot is an 8 by 8 dp square.
        addView(breadcrumb, LayoutParams(dp(8), dp(8)))

        // Same lookup as in LargeMenuItemView: only android:text, at index 0, and null when it is
        // absent.
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        titleView.text = attributes.getText(0)
        attributes.recycle()
    }

    fun setTitle(resId: Int) {
        titleView.setText(resId)
    }

    /**
     * A null or empty subtitle hides the subtitle line.
     */
    fun setSubTitle(text: String?) {
        subTitleView.text = text
        // An empty string hides the line just as null does.
        subTitleView.visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setExpiredPaymentBreadcrumb(show: Boolean) {
        breadcrumb.visibility = if (show) VISIBLE else GONE
    }

    fun setEmailBreadcrumb(show: Boolean) {
        // Shares the dot with setExpiredPaymentBreadcrumb.
        breadcrumb.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Truncates to Int; 8 dp at density 1.5 gives 12 px.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
}
