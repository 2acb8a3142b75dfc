package com.app.tgtg.activities.main.fragments.manufacturers.order

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.api.ServiceLocator
import app.checkout.LoadingDialog
import app.databinding.ManufacturerOrderBinding
import app.obnedor.payment.LiveDataObserver
import app.orderlist.OrderRow
import app.orderlist.OrderRowAdapter
import app.util.PickupTimeFormatter
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState
import kotlinx.coroutines.launch

/**
 * A manufacturer order: its state, and the order row; loaded again each time the screen comes
 * back while [shouldRefresh] holds. The extra "orderId" names the order.
 */
class ManufacturerOrderActivity : AppCompatActivity() {

    val loadingDialog by lazy { LoadingDialog(this) }

    @JvmField
    val orderAdapter = OrderRowAdapter()

    /** The shown state's name, upper case. */
    @JvmField
    var stateName = ""

    @JvmField
    var lastOrderState: OrderState? = null

    /** False once the order can no longer change (refunded or cancelled). */
    @JvmField
    var shouldRefresh = true

    lateinit var binding: ManufacturerOrderBinding
    lateinit var orderId: String

    private val order = MutableLiveData<Order?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManufacturerOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        orderId = intent.getStringExtra("orderId").orEmpty()
        order.observe(this, LiveDataObserver(2, this))
    }

    override fun onResume() {
        super.onResume()
        if (shouldRefresh) loadOrder()
    }

    /** Fetches the order; a failed fetch gives no order. */
    fun loadOrder() {
        loadingDialog.show(binding.root)
        lifecycleScope.launch {
            order.value = try {
                val locator = ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }
                locator.api.getOrder(orderId).order
            } catch (e: Exception) {
                null
            }
        }
    }

    /** The row describing the shown order: store, and pickup start. */
    fun getOrderRow(): OrderRow {
        val shown = orderAdapter.order
        return OrderRow(
            shown?.storeName.orEmpty(),
            PickupTimeFormatter.format(this, shown?.pickupInterval?.intervalStart)
        )
    }

    fun showInitialState() {
        binding.collectHint.visibility = View.GONE
        orderAdapter.setItems(arrayListOf(getOrderRow()))
    }

    /** Paid and waiting to be collected: the hint tells to show the screen when collecting. */
    fun showCollectingState() {
        binding.collectHint.visibility = View.VISIBLE
        orderAdapter.setItems(arrayListOf(getOrderRow()))
    }

    fun showStatus(state: String) {
        binding.statusText.text = state
    }
}
