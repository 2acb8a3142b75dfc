package com.app.tgtg.activities.orderview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiService
import app.api.ServiceLocator
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import kotlinx.coroutines.launch

/**
 * The order shown on the order screen, loaded from the backend, and the actions on it. After
 * each action the order is loaded again, so the screen follows its new state.
 */
class OrderViewModel : ViewModel() {

    /** The order; null when it could not be loaded. */
    val order = MutableLiveData<Order?>()

    /** A failed action, to be told to the user. */
    val error = MutableLiveData<Throwable>()

    private val api: ApiService
        get() = (ServiceLocator.instance ?: ServiceLocator(true).also { ServiceLocator.instance = it }).api

    fun load(orderId: String) {
        viewModelScope.launch {
            order.value = try {
                api.getOrder(orderId).order
            } catch (e: Exception) {
                null
            }
        }
    }

    fun redeem(orderId: String) = act(orderId) { api.redeemOrder(orderId) }

    fun markNotCollected(orderId: String) = act(orderId) { api.markOrderNotCollected(orderId) }

    fun cancel(orderId: String) = act(orderId) { api.cancelOrder(orderId, CancelOrderRequest()) }

    private fun act(orderId: String, call: suspend () -> Any) {
        viewModelScope.launch {
            try {
                call()
            } catch (e: Exception) {
                error.value = e
            }
            load(orderId)
        }
    }
}
