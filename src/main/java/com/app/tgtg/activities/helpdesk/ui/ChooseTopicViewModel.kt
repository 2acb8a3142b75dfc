package com.app.tgtg.activities.helpdesk.ui

import androidx.lifecycle.ViewModel
import app.helpdesk.HelpDeskCategory
import com.app.tgtg.model.remote.Order
import config.SettingsManager

/**
 * State of the help desk's topic screen: the order asked about, if any, and who is told of the
 * topic picked.
 */
class ChooseTopicViewModel : ViewModel() {

    /** Told when the user picks a topic. */
    interface CategoryListener {
        fun onCategorySelected(category: HelpDeskCategory)
    }

    var listener: CategoryListener? = null

    val settingsManager: SettingsManager = SettingsManager.instance

    private var order: Order? = null

    fun getOrder(): Order? = order

    fun setOrder(order: Order?) {
        this.order = order
    }
}
