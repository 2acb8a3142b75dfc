package com.app.tgtg.model.remote.item.requests

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Body of listItems: one page (from 0) of pageSize items; favoritesOnly limits it to the user's
 * favourites, filter to one kind of them; origin and radius (km) to items picked up that close.
 */
class ListItemRequest(
    val favoritesOnly: Boolean = false,
    val page: Int = 0,
    val pageSize: Int = 20,
    val filter: String? = null,
    val origin: LatLngInfo? = null,
    val radius: Double? = null
)
