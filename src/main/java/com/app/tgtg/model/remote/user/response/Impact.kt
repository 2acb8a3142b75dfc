package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price

/**
 * The user's impact: bags saved, money saved (telvaRex) and CO2e saved in kg.
 */
class Impact(
    val magicBagCount: Int = 0,
    var telvaRex: Price? = null,
    val co2eSaved: Double = 0.0
)
