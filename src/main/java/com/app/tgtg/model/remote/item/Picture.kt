package com.app.tgtg.model.remote.item

/**
 * An image of an item or store, by URL.
 */
class Picture(val currentUrl: String? = null)
