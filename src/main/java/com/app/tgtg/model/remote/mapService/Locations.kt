package com.app.tgtg.model.remote.mapService

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * One location search suggestion: the name shown and the point it stands for.
 */
class Locations(
    val displayName: String? = null,
    val mapCenter: LatLngInfo? = null
)
