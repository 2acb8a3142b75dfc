package com.app.tgtg.model.remote.voucher.response

/** Reply of getVoucherDetails: the voucher's name. */
class VoucherDetails(val name: String? = null)
