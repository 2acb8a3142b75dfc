package com.app.tgtg.model.remote.item

/**
 * The average overall rating of an item: the mean score, how many ratings it is made of and
 * over how many months.
 */
class AverageRating(
    val rating: Double = 0.0,
    val ratingCount: Int = 0,
    val monthCount: Int = 0
)
