package com.app.tgtg.model.remote.discover.response

/**
 * Reply of listDiscoverAllBuckets.
 */
class DiscoverAllBucketsResponse(val discoverBuckets: List<DiscoverBucket> = emptyList())
