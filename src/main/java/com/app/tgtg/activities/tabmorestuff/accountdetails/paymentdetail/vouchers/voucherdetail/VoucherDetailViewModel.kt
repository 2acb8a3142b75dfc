/*
 * A view model that holds a saved-state handle and a voucher repository and adds no behaviour of
 * its own.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.voucherdetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import repository.VoucherRepository

class VoucherDetailViewModel(
    var savedStateHandle: SavedStateHandle,
    val voucherRepository: VoucherRepository
) : ViewModel()
