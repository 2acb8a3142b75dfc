package com.app.tgtg.model.remote.order

/**
 * Body of rateOrder: the overall, content and service scores (1-5, 0 while unset), the bag
 * contents text and the positive reasons picked.
 */
class OrderRatingItem(
    val overall: RatingScore = RatingScore(),
    val content: RatingScore = RatingScore(),
    val service: RatingScore = RatingScore(),
    var bagContentsDescription: String? = null,
    private var positiveReasons: List<String>? = null
) {
    fun setPositiveReasons(reasons: List<String>) {
        positiveReasons = reasons
    }
}
