package model

/**
 * A payment left waiting for the user to come back, e.g. from a bank's 3DS page; a timestamp of
 * 0 means there is none.
 */
class PaymentSession(@JvmField val paymentId: String?, @JvmField val timestamp: Long)
