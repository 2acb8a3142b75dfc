package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID

/**
 * Endpoints of the checkout area: an item's payment methods and prices, orders made (stock reserved), paid, followed
 * and aborted, their payments, and the user's delivery address. Orders go to the list "orders" as the app's Order
 * model has them, plus "userId" and "itemId"; payments to "payments". The payment providers are stand-ins: a payment
 * is authorised only while backend.paymentsAuthorised is set, otherwise it stays unpaid and its order RESERVED.
 */
fun checkoutRoutes(backend: Backend) {
    fun Call.item() = backend.item(path("itemId")) ?: throw HttpError(404, "ITEM_NOT_FOUND")
    fun Call.order(id: String) = backend.find("orders", "orderId", id)?.takeIf { it["userId"] == user()["userId"] }
        ?: throw HttpError(404, "ORDER_NOT_FOUND")
    fun Call.payment() = backend.find("payments", "paymentId", path("paymentId"))?.also { order(it["orderId"].asString) }
        ?: throw HttpError(404, "PAYMENT_NOT_FOUND")
    fun reply(payment: JsonObject) = payment.deepCopy().apply { remove("userId"); remove("paymentType") }

    /** Authorises the payment when the stand-in provider does; a card to be stored is then kept for the user. */
    fun Call.authorise(payment: JsonObject, authorization: JsonObject?): JsonObject {
        if (backend.paymentsAuthorised) {
            payment.addProperty("state", "AUTHORIZED")
            order(payment["orderId"].asString).addProperty("state", "AUTHORIZED")
            if (authorization?.get("storePaymentCard")?.asBoolean == true) backend.list("savedPaymentMethods").add(JsonObject().apply {
                add("userId", user()["userId"])
                add("paymentType", payment["paymentType"])
                addProperty("cardIdentifier", UUID.randomUUID().toString())
            })
        }
        return reply(payment)
    }

    backend.route("api/paymentMethod/v1/item/{itemId}") {
        val userId = user()["userId"]
        item()
        val saved = backend.list("savedPaymentMethods").map { it.asJsonObject }.filter { it["userId"] == userId }
        JsonObject().apply {
            add("paymentMethods", JsonArray().apply {
                saved.forEach { add(it.deepCopy().apply { remove("userId") }) }
                addAll(backend.list("paymentMethods"))
            })
            add("providerResponse", json(backend.list("paymentProviders").map { provider ->
                if (provider.asString == "BRAINTREE") mapOf("provider" to "BRAINTREE", "brainTreeToken" to mapOf("token" to UUID.randomUUID().toString()))
                else mapOf("provider" to provider.asString)
            }))
            addProperty("state", if (saved.isEmpty()) "NO_SAVED_METHODS" else "SAVED_METHODS")
        }
    }
    backend.route("api/item/v7/{itemId}/getPriceCalculations") {
        user()
        val price = item()["information"].asJsonObject["displayPrice"].asJsonObject
        val count = body["itemCount"]?.asInt ?: 1
        json((1..count).map { n ->
            mapOf("itemCount" to n, "totalPrice" to price.deepCopy().apply { addProperty("minorUnits", price["minorUnits"].asInt * n) })
        })
    }
    backend.route("api/order/v6/create/{itemId}") {
        val userId = user()["userId"]
        val item = item()
        val count = body["itemCount"]?.asInt ?: 1
        val limit = item["userPurchaseLimit"]?.asInt ?: Int.MAX_VALUE
        if (count < 1 || count > limit) throw HttpError(400, "PURCHASE_LIMIT_EXCEEDED")
        if (item["itemsAvailable"].asInt < count) throw HttpError(409, "SOLD_OUT")
        item.addProperty("itemsAvailable", item["itemsAvailable"].asInt - count)
        val store = item["store"].asJsonObject
        val order = JsonObject().apply {
            addProperty("orderId", UUID.randomUUID().toString())
            add("userId", userId)
            add("itemId", item["information"].asJsonObject["itemId"])
            addProperty("state", "RESERVED")
            add("storeName", store["storeName"] ?: store["storeNameAndBranch"])
            add("storeNameAndBranch", store["storeNameAndBranch"])
            add("itemName", item["information"].asJsonObject["name"])
            addProperty("quantity", count)
            add("pickupInterval", item["pickupInterval"])
        }
        backend.list("orders").add(order)
        JsonObject().apply { add("orderId", order["orderId"]) }
    }
    backend.route("api/order/v6/{orderId}/pay") {
        val order = order(path("orderId"))
        if (order["state"].asString != "RESERVED") throw HttpError(409, "ORDER_NOT_PAYABLE")
        val payment = JsonObject().apply {
            addProperty("paymentId", UUID.randomUUID().toString())
            add("orderId", order["orderId"])
            add("userId", order["userId"])
            add("paymentType", body["paymentType"])
            addProperty("state", "RESERVED")
        }
        backend.list("payments").add(payment)
        // Bancontact is approved by the shopper at the bank first: the payment waits for that redirect's result.
        if (payment["paymentType"]?.asString == "BCMC") reply(payment.apply { addProperty("redirectUrl", "${backend.baseUrl}bank/${this["paymentId"].asString}") })
        else authorise(payment, body["authorization"]?.asJsonObject)
    }
    backend.route("api/payment/v3/{paymentId}/additionalAuthorization") {
        val payment = payment()
        val authorization = body["authorization"]?.asJsonObject
        if (authorization?.get("details")?.asString?.contains("redirectResult") != true) throw HttpError(400, "REDIRECT_RESULT_MISSING")
        payment.remove("redirectUrl")
        authorise(payment, authorization)
    }
    backend.route("api/payment/v3/{paymentId}") { reply(payment()) }
    backend.route("api/payment/v3/{paymentId}/biometrics") {
        payment()
        JsonObject()
    }
    backend.route("api/order/v6/{orderId}/status") { JsonObject().apply { add("state", order(path("orderId"))["state"]) } }
    backend.route("api/order/v6/{orderId}/abort") {
        val order = order(path("orderId"))
        if (order["state"].asString != "RESERVED") throw HttpError(409, "ORDER_NOT_ABORTABLE")
        // The reserved stock goes back to the item.
        backend.item(order["itemId"].asString)?.let { it.addProperty("itemsAvailable", it["itemsAvailable"].asInt + order["quantity"].asInt) }
        order.addProperty("state", "REFUNDED_OR_CANCELLED")
        JsonObject().apply { add("state", order["state"]) }
    }
    backend.route("api/user/v1/{userId}/address") {
        val user = user().takeIf { it["userId"].asString == path("userId") } ?: throw HttpError(403, "FORBIDDEN")
        user.add("address", body)
        null
    }
}
