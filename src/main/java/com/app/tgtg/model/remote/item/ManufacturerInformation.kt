package com.app.tgtg.model.remote.item

/**
 * Delivery details of a manufacturer item, and the restriction on who may buy it (e.g. an age
 * limit), as a text to show, and where its allergens are listed.
 */
class ManufacturerInformation(
    val estimatedDelivery: String? = null,
    val userRestriction: String? = null,
    val allergensUrl: String? = null
)
