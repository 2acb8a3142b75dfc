/*
 * Requests manufacturer items after RetryPolicy.delay(), on the caller's dispatcher, with no
 * switch to IO. A 401 failure sends the same request once more if RetryPolicy.shouldRetry() allows
 * it, and any other error reaches the caller.
 */
package app.repository.coroutines

import auth.AuthManager as RetryPolicy
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import errors.ErrorUtils

suspend fun ItemRepository.loadManufacturerItems(
    request: ManufacturerItemsRequest
): ManufacturerItemsResponse {
    RetryPolicy.delay()
    return try {
        apiService.listManufacturerItems(request)
    } catch (exception: Exception) {
        // Only an unauthorized response is retried, and only once
        if (!ErrorUtils.hasStatusCode(401, exception)) throw exception
        if (!RetryPolicy.shouldRetry()) throw exception
        apiService.listManufacturerItems(request)
    }
}
