package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price

/**
 * One month of money saved: bags bought, what they were worth, what was paid and the saving.
 */
class MonthlyMoneySaved(
    val month: Int = 1,
    val year: Int = 0,
    val magicBagCount: Int = 0,
    val originalPrice: Price? = null,
    val moneySpent: Price? = null,
    val telvaRex: Price? = null
)
