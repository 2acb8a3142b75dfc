package backend

import com.google.gson.JsonObject
import java.util.UUID

/** Endpoints of the help area: support requests, refund choices, feedback, the user's vouchers and the web pages. */
fun helpRoutes(backend: Backend) {
    fun Call.record(list: String): Unit {
        backend.list(list).add(body.deepCopy().apply { addProperty("userId", user()["userId"].asString) })
    }

    backend.route("api/support/v2/consumer/") { record("supportRequests"); JsonObject() }
    backend.route("api/support/v2/consumer/refund/choice") { record("refundChoices") }
    backend.route("api/userfeedback/v1/sendFeedback") { record("feedback") }

    fun Call.vouchers() = user()["userId"].asString.let { id ->
        backend.list("vouchers").map { it.asJsonObject }.filter { it["userId"].asString == id }
    }

    backend.route("api/paymentMethod/v1/") {
        val user = user()
        val saved = backend.list("savedPaymentMethods").map { it.asJsonObject }.filter { it["userId"] == user["userId"] }
        val state = when {
            !backend.list("paymentCountries").contains(user["countryCode"]) -> "USER_COUNTRY_NOT_SUPPORTED"
            backend.list("paymentMethods").size() == 0 -> "NO_PAYMENT_METHODS_AVAILABLE"
            else -> null
        }
        mapOf("paymentMethods" to saved, "state" to state)
    }
    backend.route("api/voucher/v3/") { mapOf("vouchers" to vouchers()) }
    backend.route("api/voucher/v3/add") {
        val code = backend.find("voucherCodes", "code", string("code")?.uppercase())
        if (code == null || code["redeemed"].asBoolean) throw HttpError(400, "INVALID_VOUCHER_CODE")
        code.addProperty("redeemed", true)
        val voucher = JsonObject().apply {
            addProperty("id", UUID.randomUUID().toString())
            addProperty("userId", user()["userId"].asString)
            addProperty("name", code["name"].asString)
            addProperty("state", "ACTIVE")
        }
        backend.list("vouchers").add(voucher)
        JsonObject()
    }
    // The pages the app settings and the items' allergen lists name, for the in-app web view.
    backend.route("{page}") {
        val page = path("page")
        val allergens = backend.list("items").mapNotNull { it.asJsonObject["information"].asJsonObject["manufacturerInformation"]?.asJsonObject?.get("allergensUrl")?.asString }
        backend.state["appSettings"].asJsonObject.entrySet().firstOrNull { it.key.endsWith("Url") && it.value.asString == page }
            ?: allergens.firstOrNull { it == page } ?: throw HttpError(404, "NOT_FOUND")
        "<html><body><h1>$page</h1></body></html>"
    }
    backend.route("api/voucher/v3/{voucherId}") {
        vouchers().firstOrNull { it["id"].asString == path("voucherId") } ?: throw HttpError(404, "VOUCHER_NOT_FOUND")
    }
}
