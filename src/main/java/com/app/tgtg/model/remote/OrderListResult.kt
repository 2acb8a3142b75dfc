package com.app.tgtg.model.remote

/**
 * Reply of listActiveOrders / listInactiveOrders: the user's orders.
 */
class OrderListResult(val orders: List<Order> = emptyList())
