package com.app.tgtg.model.remote.payment.response

/**
 * Client data of one payment provider, e.g. "BRAINTREE" with its client token.
 */
class ProviderResponse(
    val provider: String? = null,
    val brainTreeToken: BrainTreeToken? = null
)
