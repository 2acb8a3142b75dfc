package com.app.tgtg.model.remote.voucher.response

import com.app.tgtg.model.remote.voucher.Voucher

/**
 * Reply of listVouchers: the user's vouchers.
 */
class VoucherList(val vouchers: List<Voucher> = emptyList())
