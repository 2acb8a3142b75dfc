package com.app.tgtg.model.remote.order

/**
 * Body of authorizePayment: the further authorization (e.g. a 3DS result) for the payment of an
 * order.
 */
class AdditionalAuthRequest(val orderId: String, val authorization: AuthorizationPayload)
