package com.app.tgtg.activities.main.fragments.manufacturers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.app.tgtg.model.remote.item.response.Item

/**
 * Shows the manufacturer's restriction on who may buy the item; hidden when there is none.
 */
class UserRestrictionView(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun updateView(item: Item, activity: ManufacturerItemDetailsActivity) {
        val restriction = item.information.manufacturerInformation?.userRestriction
        text = restriction
        visibility = if (restriction.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
