package com.app.tgtg.model.remote.support.response

/**
 * Body of chooseConsumerRefund: the order and how the user wants the refund (see the constants).
 */
class ConsumerRefundChoiceRequest(val orderId: String, val refundChoice: String) {
    companion object {
        const val TO_PAYMENT_METHOD = "PAYMENT_METHOD"
        const val TO_VOUCHER = "VOUCHER"
    }
}
