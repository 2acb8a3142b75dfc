package com.app.tgtg.model.remote.payment.response

import com.app.tgtg.model.remote.payment.PaymentMethods

/**
 * Reply of listPaymentMethods / getItemPaymentMethods: the methods on offer, the providers'
 * client data (e.g. a Braintree client token) and the state of the list.
 */
class PaymentMethodsResponse(
    val paymentMethods: List<PaymentMethods>? = null,
    val providerResponse: List<ProviderResponse>? = null,
    val state: String? = null
)
