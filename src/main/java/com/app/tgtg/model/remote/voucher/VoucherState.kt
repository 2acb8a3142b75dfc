package com.app.tgtg.model.remote.voucher

/**
 * Whether a voucher can still be used.
 */
enum class VoucherState {
    ACTIVE,
    USED,
    EXPIRED
}
