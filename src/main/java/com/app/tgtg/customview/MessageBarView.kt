package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.dispatch.DispatchRunnable

/**
 * A bar with a short message that hides itself: after 3 s it fades and slides away
 * (DispatchRunnable kind 19).
 */
class MessageBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun show(message: CharSequence) {
        text = message
        alpha = 1f
        translationY = 0f
        visibility = VISIBLE
        post(DispatchRunnable(19, this))
    }
}
