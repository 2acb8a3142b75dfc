package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.order.OrderState

/**
 * Reply of abortOrder: the state the order is in after the abort.
 */
class AbortOrderResponse(val state: OrderState? = null)
