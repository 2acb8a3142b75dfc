package com.app.tgtg.model.remote.item

/**
 * A position in degrees.
 */
class LatLngInfo(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
