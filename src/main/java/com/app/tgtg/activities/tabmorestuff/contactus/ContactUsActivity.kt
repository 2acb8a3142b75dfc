/*
 * Sends a support message for the topic and optional order passed in the intent, and offers the
 * auto-refund screen when an order was given. Sending goes through the view model. When the view
 * model reports the message sent, a DispatchRunnable made with 17 is posted to the message field,
 * and its errors are shown. The refund screen's result is handed to a CallbackDispatcher made with
 * 0 and this activity.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.dispatch.CallbackDispatcher
import app.dispatch.DispatchRunnable
import app.util.ItemHelper
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest

/**
 * Write to support about a help topic and, when opened about an order, ask for a refund of it.
 * Sent, the screen closes with result 1001; a refund chosen closes it with result 1002.
 */
class ContactUsActivity : AppCompatActivity() {

    val viewModel: ContactUsViewModel by viewModels()

    /**
     * Registered as a field so it exists before the activity is started, as the activity result
     * API requires.
     */
    private val autoRefund = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        CallbackDispatcher(0, this).onActivityResult(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        val order = intent.getParcelableExtra<Order>(ChooseTopicActivity.EXTRA_ORDER)
        val topic = intent.getStringExtra(EXTRA_TOPIC)
        val message = findViewById<EditText>(R.id.etMessage)

        findViewById<View>(R.id.btnSend).setOnClickListener {
            // A blank message sends nothing; a non-blank one is sent as typed, spaces included,
            // with a null order id when there is no order.
            if (message.text.isNotBlank()) {
                viewModel.send(ConsumerSupportRequest(message.text.toString(), topic, order?.orderId))
            }
        }
        val refund = findViewById<View>(R.id.btnAutoRefund)
        // With no order the refund button is hidden, so the launch below never runs without one.
        refund.visibility = if (order != null) View.VISIBLE else View.GONE
        refund.setOnClickListener {
            autoRefund.launch(Intent(this, AutoRefundActivity::class.java).putExtra(ChooseTopicActivity.EXTRA_ORDER, order))
        }

        viewModel.sent.observe(this) { message.post(DispatchRunnable(17, this)) }
        viewModel.error.observe(this) { ItemHelper.showError(this, it) }
    }

    companion object {
        /** The help topic the message is about. */
        const val EXTRA_TOPIC = "topic"
    }
}
