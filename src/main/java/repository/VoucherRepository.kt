/*
 * Fetches one voucher's details from the API by id, with a default VoucherDetailRequest.
 */
package repository

import app.api.ApiService
import app.api.ServiceLocator
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.response.VoucherDetails

/**
 * The user's vouchers on the server.
 */
class VoucherRepository {

    /**
     * Each access reads the shared ServiceLocator again and creates and stores one if none exists,
     * so the repository keeps no service itself.
     */
    private val apiService: ApiService
        get() = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).apiService

    suspend fun getVoucherDetails(voucherId: String): VoucherDetails =
        apiService.getVoucherDetails(voucherId, VoucherDetailRequest())
}
