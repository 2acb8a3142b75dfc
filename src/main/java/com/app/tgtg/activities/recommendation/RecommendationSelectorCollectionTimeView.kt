package com.app.tgtg.activities.recommendation

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.dispatch.SharedClickListener

/**
 * One collection time offered on the recommendations screen; a tap selects it there.
 */
class RecommendationSelectorCollectionTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        (context as? RecommendationActivity)?.let { setOnClickListener(SharedClickListener(8, it)) }
    }
}
