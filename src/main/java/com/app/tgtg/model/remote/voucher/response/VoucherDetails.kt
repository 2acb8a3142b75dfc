package com.app.tgtg.model.remote.voucher.response

/**
 * JSON reply of ApiService; it carries only the fields the app reads or writes, none so far.
 */
class VoucherDetails
