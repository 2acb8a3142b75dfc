package com.app.tgtg.model.remote.order.response

import com.app.tgtg.model.remote.order.OrderState

/**
 * Reply of payOrder, getPayment and authorizePayment: the payment, its order and the order's
 * state, and where the user must go to finish the payment, if anywhere (e.g. a 3DS page).
 */
class PaymentResponse(
    val paymentId: String? = null,
    val orderId: String? = null,
    val state: OrderState? = null,
    val redirectUrl: String? = null
)
