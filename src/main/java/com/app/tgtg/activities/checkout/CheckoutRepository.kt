package com.app.tgtg.activities.checkout

import app.api.ApiService
import app.api.ServiceLocator
import com.app.tgtg.activities.itemview.callItemApi
import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.item.requests.GetPriceCalculationsRequest
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.AdditionalAuthRequest
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PriceCalculation
import com.app.tgtg.model.remote.payment.response.BiometricsResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import retrofit2.HttpException

/**
 * The checkout's backend calls: the item and its price, the order, its payment and the user's
 * delivery address.
 */
class CheckoutRepository {

    val api: ApiService
        get() {
            if (ServiceLocator.instance == null) {
                ServiceLocator.instance = ServiceLocator(true)
            }
            return ServiceLocator.instance!!.apiService
        }

    suspend fun getItem(itemId: String): Item = api.getItem(itemId, ItemRequest())

    /** The prices for [itemCount] of the item; an error reply raises HttpException, a 401 after one renewal. */
    suspend fun getPriceCalculations(itemId: String, itemCount: Int): List<PriceCalculation>? = callItemApi {
        val response = api.getPriceCalculations(itemId, GetPriceCalculationsRequest(itemCount))
        if (!response.isSuccessful) throw HttpException(response)
        response.body()
    }

    suspend fun createOrder(itemId: String, itemCount: Int): CreateOrderResponse =
        api.createOrder(itemId, CreateOrderRequest(itemCount))

    suspend fun abortOrder(orderId: String): AbortOrderResponse =
        api.abortOrder(orderId, CancelOrderRequest())

    /** Pays the order with the provider's authorization. */
    suspend fun authorizePayment(
        orderId: String,
        payload: AuthorizationPayload,
        methods: PaymentMethods,
        sessionId: String
    ): PaymentResponse = api.payOrder(orderId, CreatePaymentRequest(payload, methods.paymentType, sessionId))

    /** Sends the further authorization (e.g. a 3DS result) of the order's payment. */
    suspend fun sendAdditionalAuthPayload(
        orderId: String,
        paymentId: String,
        payload: AuthorizationPayload
    ): PaymentResponse = api.authorizePayment(paymentId, AdditionalAuthRequest(orderId, payload))

    /** The payment state of an order, as its status tells it. */
    suspend fun getPayment(orderId: String): OrderInfo = api.getOrderStatus(orderId)

    suspend fun fetchPayment(paymentId: String): PaymentResponse = api.getPayment(paymentId)

    suspend fun fetchBiometrics(paymentId: String): BiometricsResponse = api.getPaymentBiometrics(paymentId)

    suspend fun updateAddress(userId: String, address: UserAddress) {
        api.updateUserAddress(userId, address)
    }
}
