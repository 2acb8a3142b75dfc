package com.app.tgtg.model.remote.item.requests

/**
 * Body of getPriceCalculations: how many of the item the price is for.
 */
class GetPriceCalculationsRequest(val itemCount: Int)
