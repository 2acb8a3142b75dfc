package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.payment.Price

/**
 * Reply of getTelvaRex: the money saved in total and per month.
 */
class MoneySavedResponse(
    val telvaRexTotal: Price? = null,
    val telvaRexList: List<MonthlyMoneySaved> = emptyList()
)
