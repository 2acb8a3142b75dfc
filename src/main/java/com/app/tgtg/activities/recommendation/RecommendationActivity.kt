package com.app.tgtg.activities.recommendation

import android.os.Bundle
import com.app.tgtg.R
import ui.BaseActivity

/**
 * The recommendations screen, opened from a sold-out item's panel with the item's id in the
 * "item_id" extra.
 */
class RecommendationActivity : BaseActivity() {

    /** The collection time the user chose, if any. */
    var selectedCollectionTime: RecommendationSelectorCollectionTimeView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recommendation)
    }

    /** [view] becomes the chosen collection time, in place of the one chosen before. */
    fun onCollectionTimeSelected(view: RecommendationSelectorCollectionTimeView) {
        selectedCollectionTime?.isSelected = false
        view.isSelected = true
        selectedCollectionTime = view
    }
}
