package com.app.tgtg.model.remote.payment

import com.google.gson.Gson

/**
 * The payload sent for a stored card: its payment method type and stored id.
 */
class AdyenCustomPayload(
    val type: String,
    val storedPaymentMethodId: String?
) {
    fun toJson(): String = Gson().toJson(this)
}
