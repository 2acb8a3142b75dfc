package com.app.tgtg.model.remote.payment

/**
 * An amount of money: minorUnits in the currency's smallest unit, with decimals digits after the
 * point (e.g. 350 with 2 decimals is 3.50).
 */
class Price(
    val minorUnits: Int = 0,
    val decimals: Int = 2,
    val currency: String? = null
)
