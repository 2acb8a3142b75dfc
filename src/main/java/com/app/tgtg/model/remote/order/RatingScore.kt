package com.app.tgtg.model.remote.order

/**
 * One score of an order rating.
 */
class RatingScore(var score: Int = 0)
