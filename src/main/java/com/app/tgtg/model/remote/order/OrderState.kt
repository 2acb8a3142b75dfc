package com.app.tgtg.model.remote.order

/**
 * The life cycle of an order: reserved, paid (AUTHORIZED, CAPTURED), picked up (REDEEMED), past
 * its window without a redeem (UNREDEEMED, then NOT_COLLECTED once the user says so), or
 * refunded/cancelled.
 */
enum class OrderState {
    RESERVED,
    AUTHORIZED,
    CAPTURED,
    REDEEMED,
    UNREDEEMED,
    NOT_COLLECTED,
    REFUNDED_OR_CANCELLED
}
