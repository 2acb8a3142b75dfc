package com.app.tgtg.model.remote.discover.request

import com.app.tgtg.model.remote.item.LatLngInfo

/**
 * Body of listDiscoverAllBuckets: where and how far to search, which bucket kinds the app can
 * show, and who asks.
 */
class DiscoverAllBucketsRequest(
    val userLocation: LatLngInfo?,
    val radius: Double,
    val supportedBuckets: List<String>,
    val userId: String?,
    val discoverSessionId: String?,
    val debug: Boolean
)
