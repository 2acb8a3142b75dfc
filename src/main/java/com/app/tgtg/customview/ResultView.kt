/*
 * A centred text that maps a ResultFlow to a message: no internet, empty, or a generic error for
 * any other value. setResult changes only the text; showError also makes the view visible.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.R
import errors.ResultFlow

/**
 * Shown in place of a screen's content when a load gave none: says why.
 */
class ResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
    }

    fun setResult(result: ResultFlow) {
        setText(
            when (result) {
                ResultFlow.NoInternet -> R.string.result_no_internet
                ResultFlow.Empty -> R.string.result_empty
                else -> R.string.result_error
            }
        )
    }

    fun showError(result: ResultFlow) {
        setResult(result)
        visibility = VISIBLE
    }
}
