/*
 * Fetches every discover bucket on the IO dispatcher, tells the optional callback on the main
 * thread whether favorites hold any available item, and returns the item-type favorites bucket.
 * RetryPolicy.delay() runs before the request, and a 401 failure leads to one identical request if
 * RetryPolicy.shouldRetry() allows it.
 */
package app.repository.coroutines

import auth.AuthManager as RetryPolicy
import buckets.BucketType
import callbacks.BucketsCallback
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverRequestConstants
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import errors.ErrorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ItemRepository.loadFavoriteBucket(callback: BucketsCallback?): DiscoverBucket? {
    // Built once from every BucketType in declaration order, so the retry sends the same bucket
    // list.
    val supportedBuckets = BucketType.values().map { it.supportedBucket }
    val result = withContext(Dispatchers.IO) {
        RetryPolicy.delay()
        val response =
            try {
                apiService.listDiscoverAllBuckets(
                    DiscoverAllBucketsRequest(
                        locationSource.latLngInfo(),
                        searchDistance(),
                        supportedBuckets,
                        userSession.current().userId,
                        sessionId(),
                        DiscoverRequestConstants.DEBUG_MODE.value.toString().toBoolean()
                    )
                )
            } catch (exception: Exception) {
                // Only an unauthorized response is retried, and only once
                if (!ErrorUtils.hasStatusCode(401, exception)) throw exception
                if (!RetryPolicy.shouldRetry()) throw exception
                // The request is rebuilt, so location, distance, user and session are read again;
                // a failure here reaches the caller.
                apiService.listDiscoverAllBuckets(
                    DiscoverAllBucketsRequest(
                        locationSource.latLngInfo(),
                        searchDistance(),
                        supportedBuckets,
                        userSession.current().userId,
                        sessionId(),
                        DiscoverRequestConstants.DEBUG_MODE.value.toString().toBoolean()
                    )
                )
            }
        // False when there is no FAVORITES bucket, its items are null, or every item has
        // itemsAvailable 0. For example, counts 0 and 2 give true. The match here ignores
        // bucketType, unlike the return below.
        val hasFavoriteItems = response.discoverBuckets
            .firstOrNull { it.displayType == "FAVORITES" }
            ?.items
            ?.any { item -> item.itemsAvailable > 0 } == true
        // Runs before the result is returned; a null callback is skipped, and a thrown request
        // error means it is never called.
        withContext(Dispatchers.Main) { callback?.onBucketsLoaded(hasFavoriteItems) }
        response
    }

    // Null when no bucket is both an ITEM bucket and FAVORITES.
    return result.discoverBuckets.firstOrNull {
        it.bucketType == BucketType.ITEM.name && it.displayType == "FAVORITES"
    }
}
