/*
 * Lets the user pick how one order is refunded and sends that pick to the server. onCreate reads
 * the order from the intent and wires the two refund buttons to choose, each with its own
 * ConsumerRefundChoiceRequest constant; the close button posts a deferred action. choose makes the
 * call in a lifecycle coroutine, then sets RESULT_REFUND_CHOSEN and posts a further step; on
 * failure it shows the error and leaves the screen open.
 */
package com.app.tgtg.activities.tabmorestuff.contactus.autorefund

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.api.ServiceLocator
import app.dispatch.DispatchRunnable
import app.ui.listeners.DeferredActionRunnable
import app.util.ItemHelper
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import kotlinx.coroutines.launch

/**
 * Refund of an order: to the payment method or as a voucher. Once chosen, the screen closes with
 * result 1002; closed without a choice, with none.
 */
class AutoRefundActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_refund)
        val order = intent.getParcelableExtra<Order>(ChooseTopicActivity.EXTRA_ORDER)
        findViewById<View>(R.id.btnRefundPayment).setOnClickListener {
            choose(order, ConsumerRefundChoiceRequest.TO_PAYMENT_METHOD)
        }
        findViewById<View>(R.id.btnRefundVoucher).setOnClickListener {
            choose(order, ConsumerRefundChoiceRequest.TO_VOUCHER)
        }
        findViewById<View>(R.id.btnClose).setOnClickListener { it.post(DeferredActionRunnable(8, this)) }
    }

    private fun choose(order: Order?, choice: String) {
        // Without the order extra both refund buttons do nothing and no request is sent.
        order ?: return
        lifecycleScope.launch {
            try {
                // Makes and stores the shared ServiceLocator on first use, so later calls, here
                // and on other screens, reuse it.
                val locator = ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }
                locator.api.chooseConsumerRefund(ConsumerRefundChoiceRequest(order.orderId, choice))
                // Set ahead of the posted step, since Android only delivers a result set before
                // the activity finishes.
                setResult(RESULT_REFUND_CHOSEN)
                window.decorView.post(DispatchRunnable(18, this@AutoRefundActivity))
            } catch (e: Exception) {
                // Any exception lands here and the result stays unset, so the user can try again.
                ItemHelper.showError(this@AutoRefundActivity, e)
            }
        }
    }

    companion object {
        const val RESULT_REFUND_CHOSEN = 1002
    }
}
