package com.app.tgtg.model.remote.discover.request

/**
 * Fixed values sent with discover requests.
 */
enum class DiscoverRequestConstants(val value: Boolean) {
    DEBUG_MODE(false)
}
