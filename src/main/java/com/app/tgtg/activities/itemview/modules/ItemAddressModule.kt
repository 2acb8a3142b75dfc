package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.app.tgtg.model.remote.item.response.Item
import databinding.ItemAddressModuleBinding

/**
 * The pickup address row of the item screen; a tap shows the store information.
 */
class ItemAddressModule(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding = ItemAddressModuleBinding.inflate(this)
    var item: Item? = null
}
