package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.checkout.BadgeView
import com.app.tgtg.model.remote.item.response.Item
import databinding.ItemRatingModuleBinding

/**
 * The rating block of the item screen. Badges added here are kept in [badges]; the binder places
 * them on screen.
 */
class ItemRatingModule(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding = ItemRatingModuleBinding.inflate(this)
    var item: Item? = null
    val badges = mutableListOf<BadgeView>()

    fun addBadge(badge: BadgeView) {
        badges.add(badge)
    }
}
