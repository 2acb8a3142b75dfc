package com.app.tgtg.activities.checkout.viewmodels

import analytics.Analytics
import analytics.TrackingEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.user.UserManager
import com.app.tgtg.activities.checkout.CheckoutRepository
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.Price
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import storage.UserAddressStore

/**
 * The checkout of one item, shared by the checkout screens of an activity: the item
 * (stateHandle "item"), how many of it, its price, the payment methods on offer, the delivery
 * address and the order made for it.
 */
class EmbeddedCheckoutViewModel(val stateHandle: SavedStateHandle) : ViewModel() {

    val checkoutRepository = CheckoutRepository()

    /** How many of the item are bought. */
    var itemCount = 1

    var paymentMethodsResponse: PaymentMethodsResponse? = null

    /** The Braintree client token, when Braintree is among the providers. */
    var brainTreeToken: String? = null

    // Its JVM getter is renamed so that Java callers of getPaymentMethods() reach the chosen method.
    @get:JvmName("getPaymentMethodsLazy")
    val paymentMethods: Lazy<MutableLiveData<List<PaymentMethods>?>> = lazy { MutableLiveData() }

    val paymentMethodsState: Lazy<MutableLiveData<String?>> = lazy { MutableLiveData() }

    val priceCalculations = MutableLiveData<List<PriceCalculation>?>()

    /** The id of the order made for this checkout. */
    val orderId = MutableLiveData<String>()

    /** The delivery address: the one stored on the device until the user changes it. */
    var userAddress: UserAddress? = UserAddressStore.load()

    val addressUpdated: Lazy<MutableLiveData<Boolean>> = lazy { MutableLiveData() }

    /** Asks the checkout dialog to show the address form (true). */
    val addressFormEvent: Lazy<EventLiveData<Boolean>> = lazy { EventLiveData() }

    /** The order made for this checkout (its id); null while none is made. */
    val orderResult: String?
        get() = orderId.value

    private val errorEvent = MutableLiveData<Throwable>()

    /** Set when the checkout failed in a way the user cannot act on. */
    val undefinedError = MutableLiveData<Boolean>()

    fun getCurrentItem(): Item? = stateHandle["item"]

    fun getItem(): Item? = getCurrentItem()

    fun getErrorEvent(): MutableLiveData<Throwable> = errorEvent

    fun getUserId(): String? = UserManager.currentUserId()

    /** The payment method the checkout pays with: the first one on offer. */
    fun getPaymentMethods(): PaymentMethods? = paymentMethods.value.value?.firstOrNull()

    /** The total of [itemCount] of the item, at its displayed price. */
    fun totalPrice(): Price? = getCurrentItem()?.information?.displayPrice?.let {
        Price(it.minorUnits * itemCount, it.decimals, it.currency)
    }

    fun trackEvent(event: TrackingEvent, data: Any?) {
        Analytics.track(event, data)
    }

    fun loadPaymentMethods() {
        viewModelScope.launch { checkout.coroutines.fetchPaymentMethods(this@EmbeddedCheckoutViewModel) }
    }

    /** Loads the item again, e.g. to show how many are left. */
    fun reloadItem() {
        val itemId = getCurrentItem()?.information?.itemId ?: return
        viewModelScope.launch { checkout.coroutines.updateItem(this@EmbeddedCheckoutViewModel, itemId) }
    }

    fun updatePrice() {
        viewModelScope.launch { checkout.coroutines.calculatePrice(this@EmbeddedCheckoutViewModel) }
    }

    /** The price of [itemCount] of the item; the server's answer goes to priceCalculations. */
    suspend fun getPriceCalculationAsync() {
        val itemId = getCurrentItem()?.information?.itemId ?: return
        try {
            priceCalculations.value = checkoutRepository.getPriceCalculations(itemId, itemCount)
        } catch (e: Exception) {
            errorEvent.value = e
        }
    }

    /** Makes the order for [itemCount] of the item; its id goes to orderId. */
    fun createOrder() {
        viewModelScope.launch { checkout.coroutines.pollCreateOrder(this@EmbeddedCheckoutViewModel) }
    }

    /**
     * Asks for the order until the server answers with its id, every 2 s for at most 30 s from
     * [startTime] (null: now); [afterPause] waits before asking. Failures go to the error event.
     */
    suspend fun pollCreateOrder(afterPause: Boolean, startTime: Long?) {
        val itemId = getCurrentItem()?.information?.itemId ?: return
        val start = startTime ?: System.currentTimeMillis()
        try {
            if (afterPause) {
                delay(CREATE_ORDER_INTERVAL_MS)
            }
            val id = checkoutRepository.createOrder(itemId, itemCount).orderId
            when {
                id != null -> orderId.value = id
                System.currentTimeMillis() - start < CREATE_ORDER_WINDOW_MS -> pollCreateOrder(true, start)
                else -> undefinedError.value = true
            }
        } catch (e: Exception) {
            errorEvent.value = e
        }
    }

    companion object {
        private const val CREATE_ORDER_INTERVAL_MS = 2_000L
        private const val CREATE_ORDER_WINDOW_MS = 30_000L
    }
}
