package com.app.tgtg.model.remote.payment.response

/**
 * A Braintree client token.
 */
class BrainTreeToken(val token: String? = null)
