package callbacks

/**
 * Told, once the discover buckets are loaded, whether a favourite has something for sale.
 */
interface BucketsCallback {
    fun onBucketsLoaded(hasFavoriteItems: Boolean)
}
