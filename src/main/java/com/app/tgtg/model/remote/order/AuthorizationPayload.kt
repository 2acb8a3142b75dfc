package com.app.tgtg.model.remote.order

/**
 * What is sent to authorize a payment: the payload of one payment provider (type names its
 * kind, e.g. "adyenAuthorizationPayload"), whether the card is to be stored, and the fields of
 * an additional authorization (details, paymentData).
 */
class AuthorizationPayload(
    val paymentDetails: String? = null,
    val paymentMethodId: String? = null,
    val storePaymentCard: Boolean = false,
    val paymentType: String? = null,
    val type: String? = null,
    val payload: String? = null,
    val details: String? = null,
    val paymentData: String? = null,
    val nonce: String? = null,
    val deviceData: String? = null,
    val returnUrl: String? = null
)
