package com.app.tgtg.model.remote.payment

/**
 * Kinds of payment method.
 */
enum class PaymentType {
    CREDITCARD,
    BCMC,
    GOOGLEPAY,
    PAYPAL
}
