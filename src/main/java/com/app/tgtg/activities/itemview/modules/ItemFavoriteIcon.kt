package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.app.tgtg.R

/**
 * The item's favourite toggle: a filled star for a favourite, an outlined one otherwise.
 */
class ItemFavoriteIcon(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    init {
        setFavorite(false, false, false)
    }

    /**
     * Shows [favorite]; [animate] gives the change a short pulse, [announce] reads the new state
     * out to accessibility services.
     */
    fun setFavorite(favorite: Boolean, animate: Boolean, announce: Boolean) {
        isSelected = favorite
        setImageResource(if (favorite) R.drawable.star_filled else R.drawable.star_deselected)
        contentDescription = context.getString(
            if (favorite) R.string.item_view_favorite_on else R.string.item_view_favorite_off
        )
        if (animate) {
            scaleX = 1.3f
            scaleY = 1.3f
            animate().scaleX(1f).scaleY(1f).setDuration(200)
        }
        if (announce) {
            announceForAccessibility(contentDescription)
        }
    }
}
