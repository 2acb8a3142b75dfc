package com.app.tgtg.model.remote.widgets.request

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Body of getFavouriteWidgets: the user's location, so the favourites come nearest first, and how
 * many of them the widgets show at most.
 */
class FavouriteWidgetRequest(val userLocation: LatLngInfo?, val maxItems: Int)
