package orders

import com.app.tgtg.model.remote.order.OrderState

/**
 * The order was aborted; [state] is the state the server left it in.
 */
class OrderAbortedEvent(val state: OrderState)
