/*
 * Lists the user's orders as "store (state)" rows and opens the matching order screen on a tap.
 * load fetches the active orders, then the inactive ones, in a lifecycle coroutine and hands the
 * joined list to OrderRowAdapter. Order screens are started for a result. When one returns
 * RESULT_NOT_COLLECTED with an "orderId", the matching order is kept in refundOrder and a deferred
 * action is posted; goToRefundActivity then uses it up once. Every REQUEST_ORDER result reloads
 * the list.
 */
package com.app.tgtg.activities.tabmorestuff.orderList

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.ServiceLocator
import app.checkout.ListDividerDecoration
import app.ui.listeners.DeferredActionRunnable
import app.util.ItemHelper
import com.app.tgtg.activities.helpdesk.ui.ChooseTopicActivity
import com.app.tgtg.activities.main.fragments.manufacturers.order.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.tabmorestuff.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import kotlinx.coroutines.launch

/**
 * The user's orders, active ones first; a tap opens the order. An order that comes back as not
 * collected leads on to its refund.
 */
class OrderListActivity : AppCompatActivity() {

    /**
     * An inner class, so its rows can call openOrder on this activity.
     */
    private val adapter = OrderRowAdapter()

    /** The order whose refund is to be asked for. */
    private var refundOrder: Order? = null

    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The list is built in code and is the whole content view; no layout file is involved.
        list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Divider inset of 16 dp in pixels, truncated; at density 2.0 that is 32 px.
        list.addItemDecoration(ListDividerDecoration(this, (16 * resources.displayMetrics.density).toInt()))
        setContentView(list)
        // Runs on every onCreate, so a rotation fetches both lists again.
        load()
    }

    private fun load() {
        lifecycleScope.launch {
            try {
                val locator = ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }
                // The inactive request starts only after this one returns; if either throws,
                // setOrders is skipped and the old rows stay.
                val active = locator.api.listActiveOrders(ListActiveOrdersRequest()).orders
                val inactive = locator.api.listInactiveOrders(ListOrdersRequest()).orders
                // Active orders come first because of the order of concatenation; an order in both
                // lists would show twice.
                adapter.setOrders(active + inactive)
            } catch (e: Exception) {
                ItemHelper.showError(this@OrderListActivity, e)
            }
        }
    }

    private fun openOrder(order: Order) {
        // isManufacturer picks the screen, and both screens get the id under the extra "orderId".
        val screen = if (order.isManufacturer) ManufacturerOrderActivity::class.java else OrderActivity::class.java
        startActivityForResult(Intent(this, screen).putExtra("orderId", order.orderId), REQUEST_ORDER)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other requests are only passed to super.
        if (requestCode != REQUEST_ORDER) return
        if (resultCode == RESULT_NOT_COLLECTED) {
            // A null result Intent or a missing extra gives null, which matches no order because
            // orderId is never null; refundOrder is then null and goToRefundActivity returns
            // early.
            val orderId = data?.getStringExtra("orderId")
            // Searched in the rows as shown now, before the reload below replaces them.
            refundOrder = adapter.orders.firstOrNull { it.orderId == orderId }
            list.post(DeferredActionRunnable(9, this))
        }
        // Reloads on any result for this request, including a cancel.
        load()
    }

    /** Opens the refund of the order that was not collected. */
    fun goToRefundActivity() {
        // Cleared before the start, so a second call opens nothing.
        val order = refundOrder ?: return
        refundOrder = null
        // Started without a result request, so AutoRefundActivity's result code is not read here.
        startActivity(Intent(this, AutoRefundActivity::class.java).putExtra(ChooseTopicActivity.EXTRA_ORDER, order))
    }

    private inner class OrderRowAdapter : RecyclerView.Adapter<OrderRowAdapter.Holder>() {
        inner class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

        /**
         * Only setOrders replaces the list, and it then redraws every row.
         */
        var orders: List<Order> = emptyList()
            private set

        fun setOrders(orders: List<Order>) {
            this.orders = orders
            notifyDataSetChanged()
        }

        override fun getItemCount() = orders.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val order = orders[position]
            // Null name and null state give " ()"; a name with a null state gives "name ()".
            holder.text.text = order.storeName.orEmpty() + " (" + order.state?.name.orEmpty() + ")"
            // The listener captures this row's order and is replaced when the holder is bound
            // again.
            holder.text.setOnClickListener { openOrder(order) }
        }
    }

    private companion object {
        const val REQUEST_ORDER = 1
        /**
         * An order screen must return this code and put "orderId" in its result for the refund to
         * follow.
         */
        const val RESULT_NOT_COLLECTED = 131
    }
}
