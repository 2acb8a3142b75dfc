package com.app.tgtg.model.remote.item

import com.app.tgtg.model.remote.payment.Price

/**
 * The item part of an Item: id, name, description, prices, cover image and ratings.
 */
class ItemInformation(
    val itemId: String? = null,
    val name: String? = null,
    val description: String? = null,
    val coverPicture: Picture = Picture(),
    val displayPrice: Price = Price(),
    val displayValue: Price? = null,
    val averageOverallRating: AverageRating? = null,
    val positiveRatingReasons: List<String>? = null,
    val manufacturerInformation: ManufacturerInformation? = null
)
