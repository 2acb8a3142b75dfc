package com.app.tgtg.model.remote.order.request

import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.payment.PaymentType

/**
 * Body of payOrder: the provider's authorization, the kind of payment method and the checkout
 * session it belongs to.
 */
class CreatePaymentRequest(
    val authorization: AuthorizationPayload,
    val paymentType: PaymentType?,
    val sessionId: String
)
