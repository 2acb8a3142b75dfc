/*
 * Builds a vertical tile in code: a grey title taken from android:text, then a 24 sp value in dark
 * brand green. Both views are added in init; setValue and setTitleContentDescription change them
 * later.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.app.tgtg.R

/**
 * A menu tile showing a title (android:text in the layout) above a large value.
 */
class LargeMenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val valueView = TextView(context)

    init {
        orientation = VERTICAL
        isClickable = true
        isFocusable = true
        // 16 dp in pixels, truncated; at density 2.625 that is 42 px.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)

        titleView.setTextColor(ContextCompat.getColor(context, R.color.gray))
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        valueView.setTextColor(ContextCompat.getColor(context, R.color.brand_green_dark))
        addView(titleView)
        addView(valueView)

        // Reads only android:text, which is index 0 of this one-item array; with the attribute
        // missing the title is null. recycle frees the TypedArray after use.
        val attributes = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        titleView.text = attributes.getText(0)
        attributes.recycle()
    }

    fun setTitleContentDescription(description: String) {
        titleView.contentDescription = description
    }

    fun setValue(value: String) {
        valueView.text = value
    }
}
