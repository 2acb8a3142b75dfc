package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.app.tgtg.model.remote.item.response.Item
import databinding.ItemSoldOutBinding

/**
 * The panel shown instead of the pickup block when the item is not available: next-sale text,
 * recommendations button and the favourite prompt.
 */
class ItemSoldOutView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding = ItemSoldOutBinding.inflate(this)
    var item: Item? = null

    /** Taps on the favourite prompt go to [listener]. */
    fun setOnFavoriteClick(listener: View.OnClickListener) {
        binding.clSoldOutFavView.setOnClickListener(listener)
    }
}
