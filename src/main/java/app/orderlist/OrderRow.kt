package app.orderlist

/**
 * One row of an order's screen: a title with a detail line under it.
 */
class OrderRow(val title: String, val detail: String)
