package com.app.tgtg.model.remote.item

/**
 * The store an item belongs to.
 */
class Store(
    val storeNameAndBranch: String? = null,
    val isManufacturer: Boolean = false
)
