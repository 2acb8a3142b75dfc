package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.util.AppHelpers
import app.util.ItemHelper
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

/**
 * The bottom bar of the item screen: the price and whether the item can be had now.
 */
class ItemFooterModule(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        gravity = Gravity.CENTER
        val padding = ItemHelper.dp(16)
        setPadding(padding, padding, padding, padding)
    }

    fun bind(item: Item, activity: ItemViewActivity) {
        text = AppHelpers.formatPrice(item.information.displayPrice, 1) + " · " + ItemHelper.getStatusText(activity, item, true)
        setTextColor(
            ContextCompat.getColor(activity, if (ItemHelper.isAvailable(item)) R.color.brand_green_dark else R.color.gray)
        )
    }
}
