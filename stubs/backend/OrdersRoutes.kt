package backend

import com.google.gson.JsonObject
import java.time.Instant

/**
 * Endpoints of the orders area: the user's orders in the list "orders" (the app's Order model plus "userId" and
 * "itemId"), kept by state: redeemed in the pickup window, past it unredeemed until the user answers, not collected,
 * cancelled while cancelling is allowed, rated once redeemed. Seeded windows are minutes from the start
 * ("pickupStartsIn", "pickupEndsIn"), so they stay relative to now.
 */
fun orderRoutes(backend: Backend) {
    val paid = listOf("AUTHORIZED", "CAPTURED")
    fun at(minutes: Long) = Instant.now().plusSeconds(minutes * 60).toString()
    fun time(order: JsonObject, end: String) = Instant.parse(order["pickupInterval"].asJsonObject[end].asString)

    backend.list("orders").map { it.asJsonObject }.filter { it.has("pickupStartsIn") }.forEach {
        it.add("pickupInterval", backend.gson.toJsonTree(mapOf(
            "intervalStart" to at(it.remove("pickupStartsIn").asLong), "intervalEnd" to at(it.remove("pickupEndsIn").asLong)
        )))
    }

    /** The user's order as it stands now: a paid order whose window has passed is unredeemed. */
    fun Call.order(id: String = path("orderId")): JsonObject {
        val order = backend.find("orders", "orderId", id)?.takeIf { it["userId"] == user()["userId"] }
            ?: throw HttpError(404, "ORDER_NOT_FOUND")
        val state = order["state"].asString
        if (state in paid && time(order, "intervalEnd") < Instant.now()) order.addProperty("state", "UNREDEEMED")
        return order
    }

    fun reply(order: JsonObject) = order.deepCopy().apply {
        val state = this["state"].asString
        if (!has("redeemInterval")) add("redeemInterval", this["pickupInterval"])
        addProperty("canUserCancel", state in paid && time(order, "intervalStart") > Instant.now())
        addProperty("canBeRated", state == "REDEEMED")
        addProperty("isManufacturer", backend.item(this["itemId"]?.asString ?: "")?.getAsJsonObject("store")?.get("isManufacturer")?.asBoolean == true)
    }

    fun Call.orders(states: List<String>) = mapOf("orders" to backend.list("orders").map { it.asJsonObject }
        .filter { it["userId"] == user()["userId"] }.map { order(it["orderId"].asString) }
        .filter { it["state"].asString in states }.map { reply(it) })

    fun Call.change(allowed: (JsonObject) -> Boolean, state: String): JsonObject {
        val order = order().takeIf(allowed) ?: throw HttpError(409, "ORDER_STATE_INVALID")
        order.addProperty("state", state)
        return order
    }

    backend.route("api/order/v6/active") { orders(paid + "UNREDEEMED") }
    backend.route("api/order/v6/inactive") { orders(listOf("REDEEMED", "NOT_COLLECTED", "REFUNDED_OR_CANCELLED")) }
    backend.route("api/order/v6/{orderId}") { mapOf("order" to reply(order())) }
    backend.route("api/order/v6/{orderId}/redeem") {
        change({ it["state"].asString == "UNREDEEMED" || it["state"].asString in paid && time(it, "intervalStart") <= Instant.now() }, "REDEEMED")
        JsonObject()
    }
    backend.route("api/order/v6/{orderId}/markNotCollected") { change({ it["state"].asString == "UNREDEEMED" }, "NOT_COLLECTED"); null }
    backend.route("api/order/v6/{orderId}/cancel") {
        val order = change({ reply(it)["canUserCancel"].asBoolean }, "REFUNDED_OR_CANCELLED")
        // The bag goes back to the item's stock.
        backend.item(order["itemId"]?.asString ?: "")?.let { it.addProperty("itemsAvailable", it["itemsAvailable"].asInt + order["quantity"].asInt) }
        JsonObject()
    }
    backend.route("api/order/v6/{orderId}/rate") {
        val order = order()
        val score = body["overall"]?.asJsonObject?.get("score")?.asInt ?: 0
        if (order["state"].asString != "REDEEMED" || order["isRated"]?.asBoolean == true) throw HttpError(409, "ORDER_NOT_RATEABLE")
        if (score !in 1..5) throw HttpError(400, "INVALID_RATING")
        order.add("rating", body)
        order.addProperty("overallRating", score)
        order.addProperty("isRated", true)
        null
    }
}
