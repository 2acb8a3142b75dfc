package com.app.tgtg.model.remote.payment

/**
 * One payment method the user can pay with; cardIdentifier names a stored card.
 */
class PaymentMethods(
    val paymentType: PaymentType? = null,
    val cardIdentifier: String? = null
)
