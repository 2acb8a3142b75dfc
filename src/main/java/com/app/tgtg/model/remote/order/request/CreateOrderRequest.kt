package com.app.tgtg.model.remote.order.request

/**
 * Body of createOrder: how many of the item to reserve.
 */
class CreateOrderRequest(val itemCount: Int)
