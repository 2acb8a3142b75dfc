package com.app.tgtg.model.remote.payment

/**
 * One entry of getPriceCalculations: what [itemCount] of the item cost in all.
 */
class PriceCalculation(val itemCount: Int = 0, val totalPrice: Price? = null)
