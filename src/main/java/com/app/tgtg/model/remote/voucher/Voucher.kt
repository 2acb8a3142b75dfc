package com.app.tgtg.model.remote.voucher

/**
 * A voucher of the user.
 */
class Voucher(
    val id: String? = null,
    val name: String? = null,
    val state: VoucherState? = null
)
