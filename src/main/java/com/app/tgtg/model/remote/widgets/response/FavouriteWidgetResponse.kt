package com.app.tgtg.model.remote.widgets.response

import com.app.tgtg.model.remote.item.response.Item

/**
 * Reply of getFavouriteWidgets: the user's favourite items.
 */
class FavouriteWidgetResponse(val items: List<Item> = emptyList())
