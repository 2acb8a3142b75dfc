package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.ItemHelper
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.response.Item

/**
 * The item's status line: closed, sold out or how many are left.
 */
class ItemStatusModule(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    init {
        val padding = ItemHelper.dp(16)
        setPadding(padding, 0, padding, padding)
    }

    fun bind(item: Item, activity: ItemViewActivity) {
        text = ItemHelper.getStatusText(activity, item, true)
    }
}
