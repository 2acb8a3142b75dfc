package com.app.tgtg.model.remote.item.response

/**
 * Whether an item can be bought today.
 */
enum class ItemState {
    ACTIVE,
    INACTIVE_TODAY
}
