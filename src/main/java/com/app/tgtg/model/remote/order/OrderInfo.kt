package com.app.tgtg.model.remote.order

/**
 * Reply of getOrderStatus: the state the order is in now.
 */
class OrderInfo(val state: OrderState? = null)
