package buckets

/**
 * The kinds of discover bucket the app can show, with the name the server knows each by.
 */
enum class BucketType(val supportedBucket: String) {
    ITEM("ITEM")
}
