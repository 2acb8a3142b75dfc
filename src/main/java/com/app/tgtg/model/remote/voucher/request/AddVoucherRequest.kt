package com.app.tgtg.model.remote.voucher.request

/**
 * Body of addVoucher: the voucher code the user typed.
 */
class AddVoucherRequest(val code: String)
