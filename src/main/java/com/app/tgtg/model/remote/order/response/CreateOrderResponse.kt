package com.app.tgtg.model.remote.order.response

/**
 * Reply of createOrder: the new order's id, or none while the order is still being made.
 */
class CreateOrderResponse(val orderId: String? = null)
