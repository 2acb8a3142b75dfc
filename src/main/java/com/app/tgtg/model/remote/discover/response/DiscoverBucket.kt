package com.app.tgtg.model.remote.discover.response

import com.app.tgtg.model.remote.item.response.Item

/**
 * One bucket of the discover reply: its kind (e.g. ITEM), how it is shown (e.g. FAVORITES) and
 * its items.
 */
class DiscoverBucket(
    val bucketType: String? = null,
    val displayType: String? = null,
    val items: List<Item>? = null
)
