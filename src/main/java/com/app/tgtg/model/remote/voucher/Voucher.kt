package com.app.tgtg.model.remote.voucher

/**
 * A voucher of the user.
 */
class Voucher(
    val name: String? = null,
    val state: VoucherState? = null
)
