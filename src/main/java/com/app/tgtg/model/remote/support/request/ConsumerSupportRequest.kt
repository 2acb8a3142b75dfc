package com.app.tgtg.model.remote.support.request

/**
 * Body of createConsumerSupport: the user's message, the help topic it comes from and the order
 * it is about, if any.
 */
class ConsumerSupportRequest(
    val message: String,
    val topic: String? = null,
    val orderId: String? = null
)
