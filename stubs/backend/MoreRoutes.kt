package backend

import com.google.gson.JsonObject

/** Endpoints of the more area: the user's impact and money saved, computed from the bags the user saved. */
fun moreRoutes(backend: Backend) {
    fun Call.bags(): List<JsonObject> {
        val userId = user()["userId"].asString
        if (path("userId") != userId) throw HttpError(403, "FORBIDDEN")
        return backend.list("savedBags").map { it.asJsonObject }.filter { it["userId"].asString == userId }
    }

    fun price(minorUnits: Int, bags: List<JsonObject>) =
        mapOf("minorUnits" to minorUnits, "decimals" to 2, "currency" to (bags.firstOrNull()?.get("currency")?.asString ?: "GBP"))

    fun sum(bags: List<JsonObject>, key: String) = bags.sumOf { it[key].asInt }

    backend.route("api/impact/v1/{userId}") {
        val bags = bags()
        val count = sum(bags, "quantity")
        mapOf(
            "magicBagCount" to count,
            "telvaRex" to price(sum(bags, "valueMinorUnits") - sum(bags, "spentMinorUnits"), bags),
            "co2eSaved" to count * backend.state["co2ePerBagKg"].asDouble
        )
    }

    backend.route("api/impact/v1/{userId}/telvaRex") {
        val bags = bags()
        val months = bags.groupBy { it["year"].asInt to it["month"].asInt }.toSortedMap(compareBy({ it.first }, { it.second }))
            .map { (key, group) ->
                mapOf(
                    "month" to key.second, "year" to key.first, "magicBagCount" to sum(group, "quantity"),
                    "originalPrice" to price(sum(group, "valueMinorUnits"), group),
                    "moneySpent" to price(sum(group, "spentMinorUnits"), group),
                    "telvaRex" to price(sum(group, "valueMinorUnits") - sum(group, "spentMinorUnits"), group)
                )
            }
        mapOf("telvaRexTotal" to price(sum(bags, "valueMinorUnits") - sum(bags, "spentMinorUnits"), bags), "telvaRexList" to months)
    }
}
