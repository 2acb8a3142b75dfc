package com.app.tgtg.model.remote.order

import com.app.tgtg.model.remote.Order

/**
 * JSON reply of ApiService.getOrder: the order asked for.
 */
class OrderResult(val order: Order? = null)
