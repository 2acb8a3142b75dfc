package com.app.tgtg.model.remote.item

/**
 * Where an item is picked up: the address and the map position.
 */
class PickupLocation(
    val address: Address = Address(),
    val location: LatLngInfo? = null
)
