package com.app.tgtg.model.remote.item

/**
 * A pickup (or redeem) window; both ends are ISO-8601 date-time strings.
 */
class PickupInterval(
    val intervalStart: String? = null,
    val intervalEnd: String? = null
)
